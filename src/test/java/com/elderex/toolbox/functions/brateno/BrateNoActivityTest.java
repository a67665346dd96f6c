package com.elderex.toolbox.functions.brateno;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import android.view.View;
import app.medicine.callbacks.ParseResultRunnable;
import java.util.ArrayList;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 骚扰电话查询: a phone number gives its spam tag and location. */
@RunWith(RobolectricTestRunner.class)
public class BrateNoActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        BrateNoActivity activity = Robolectric.buildActivity(BrateNoActivity.class).setup().get();
        activity.queryHarassment();
        assertEquals("请输入手机号", toast());
    }

    /** The number's location, carrier and the spam reports about it are shown. */
    @Test
    public void showsTheReportsAboutTheNumber() {
        BrateNoActivity activity = Robolectric.buildActivity(BrateNoActivity.class).setup().get();
        ArrayList<String> reports = new ArrayList<>();
        reports.add("骚扰电话");
        reports.add("推销");

        new ParseResultRunnable(activity, "广东", "深圳", "中国移动", reports, 2).run();
        assertEquals(View.VISIBLE, ((View) activity.binding.resultLayout).getVisibility());
        assertEquals("深圳", activity.binding.typeText.getText().toString());
        assertEquals(2, activity.adapter.getItemCount());
    }
}
