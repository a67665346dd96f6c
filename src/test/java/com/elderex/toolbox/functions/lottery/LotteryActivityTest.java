package com.elderex.toolbox.functions.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lottery.LotteryResult;

import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 彩票开奖: the latest draws of the chosen lottery. */
@RunWith(RobolectricTestRunner.class)
public class LotteryActivityTest {

    /** The clickable row of the options sheet that shows the text. */
    private static View rowShowing(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            while (!row.isClickable()) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowShowing(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The draws of 双色球 show on opening; choosing 大乐透 replaces them with its draws. */
    @Test
    public void listsTheLatestDraws() throws Exception {
        LotteryActivity activity = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.binding.tertiary;
        assertTrue(ScreenReader.await(() -> list.getAdapter().getItemCount() == 5));
        LotteryResult latest = (LotteryResult) activity.results.get(0);
        assertEquals(6, latest.blueBalls.split(" ").length);
        assertEquals(1, latest.prize.split(" ").length);
        assertTrue(ScreenReader.textOf(list).contains(latest.issue + "期"));

        ((MaterialButton) activity.binding.primary).performClick();
        assertTrue(ScreenReader.latestDialog().contains("大乐透"));
        rowShowing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "大乐透").performClick();
        assertTrue(ScreenReader.await(() -> activity.results.size() == 5
                && ((LotteryResult) activity.results.get(0)).blueBalls.split(" ").length == 5));
        assertEquals(2, ((LotteryResult) activity.results.get(0)).prize.split(" ").length);
        assertEquals("大乐透", ((MaterialButton) activity.binding.primary).getText().toString());
    }
}
