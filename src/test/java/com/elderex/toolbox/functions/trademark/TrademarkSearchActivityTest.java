package com.elderex.toolbox.functions.trademark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.trademark.TrademarkInfo;
import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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

    /** The name is searched; the server's records are listed with their number, class and status. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheRecordsFound() throws Exception {
        TrademarkSearchActivity activity = Robolectric.buildActivity(TrademarkSearchActivity.class).setup().get();
        activity.binding.searchInput.setText("大白兔");
        shadowOf(Looper.getMainLooper()).idle();
        View search = activity.binding.firstButton; // the button that says 查询
        assertTrue(search.getHeight() > 0 && "查询".equals(String.valueOf(search.getContentDescription())));
        search.performClick();
        assertTrue(ScreenReader.await(() -> activity.adapter.getItemCount() > 0));
        TrademarkInfo record = (TrademarkInfo) ((java.util.List<?>) activity.adapter.items).get(0);
        assertEquals("大白兔", record.name);
        assertEquals("申请中", record.status);
        String shown = ScreenReader.textOf(activity.binding.recyclerView);
        assertTrue(shown, shown.contains("大白兔") && shown.contains("申请中"));
    }
}
