package com.elderex.toolbox.functions.harmonyinstallation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.github.mikephil.charting.charts.LineChart;

import databinding.HarmonyBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 鸿蒙装机量: the toolbar's 说明 tells what the screen's figures are; a picked chart point shows its figures. */
@RunWith(RobolectricTestRunner.class)
public class HarmonyInstallationActivityTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theInfoSheetTellsWhatTheFiguresAre() throws InterruptedException {
        HarmonyInstallationActivity activity = Robolectric.buildActivity(HarmonyInstallationActivity.class).setup().get();
        // the screen's load ends within this test, not during the next one's start
        assertTrue(ScreenReader.await(() -> activity.chart.getData() != null));
        ScreenReader.shownItems((Toolbar) activity.binding.toolbar).get("说明").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View button = ShadowDialog.getLatestDialog().findViewById(R.id.tertiary);
        // the text above 我知道了
        View text = ((ViewGroup) button.getParent()).getChildAt(0);
        assertTrue(ScreenReader.shownAndSized(text) && ScreenReader.shownAndSized(button));
        String said = ((TextView) text).getText().toString();
        assertTrue(said, said.contains("日均增量：最近7天") && said.contains("今日增量：") && said.contains("更新时间："));
    }

    /** A picked chart point's date and figures show in the selection block, which is hidden while none is picked. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aPickedPointShowsItsFiguresAndNoneShowsNone() throws InterruptedException {
        HarmonyInstallationActivity activity = Robolectric.buildActivity(HarmonyInstallationActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> activity.chart.getData() != null));
        HarmonyBinding b = activity.binding;
        TextView[] selection = {b.selectedDateText, b.selectedFullDateText, b.installCountText, b.changePercentText,
                b.installDeltaText};
        for (TextView text : selection) {
            assertFalse("shown with no point picked", text.isShown());
        }
        // the screen draws its chart, and a tap in the chart's middle picks the point nearest to it
        LineChart chart = activity.chart;
        assertTrue(ScreenReader.shownAndSized(chart));
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(411, 891, Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        float x = chart.getWidth() / 2f;
        float y = chart.getHeight() / 2f;
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        for (TextView text : selection) {
            assertTrue(ScreenReader.shownAndSized(text) && text.length() > 0);
        }
    }
}
