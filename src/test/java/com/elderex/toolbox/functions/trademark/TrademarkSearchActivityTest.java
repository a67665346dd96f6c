package com.elderex.toolbox.functions.trademark;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.pdfconvert.ActionTask;
import app.trademark.TrademarkInfo;
import java.util.ArrayList;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 商标查询: a name gives the trademark records that match it. */
@RunWith(RobolectricTestRunner.class)
public class TrademarkSearchActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        TrademarkSearchActivity activity = Robolectric.buildActivity(TrademarkSearchActivity.class).setup().get();
        activity.search();
        assertEquals("请输入要查询的商标名称", toast());
    }

    /** The trademark records found are listed with their number, class and status. */
    @Test
    public void listsTheRecordsFound() {
        TrademarkSearchActivity activity = Robolectric.buildActivity(TrademarkSearchActivity.class).setup().get();
        ArrayList<TrademarkInfo> found = new ArrayList<>();
        TrademarkInfo record = new TrademarkInfo();
        record.name = "大白兔";
        record.registrationNumber = "123456";
        record.classNumber = "30";
        record.status = "已注册";
        found.add(record);

        new ActionTask(26, activity, found).run();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("123456", ((TrademarkInfo) ((java.util.List<?>) activity.adapter.items).get(0)).registrationNumber);
    }
}
