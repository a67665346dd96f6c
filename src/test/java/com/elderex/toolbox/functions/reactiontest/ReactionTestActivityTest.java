package com.elderex.toolbox.functions.reactiontest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The reaction test: tap, wait for green, tap again and the reaction time is shown. */
@RunWith(RobolectricTestRunner.class)
public class ReactionTestActivityTest {

    private static void tap(View screen) {
        // Below the toolbar, which takes the touches that land on it.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, screen.getHeight() - 10f, 0));
    }

    @Test
    public void showsTheReactionTimeAfterGreen() {
        ReactionTestActivity activity = Robolectric.buildActivity(ReactionTestActivity.class).setup().get();
        View screen = (View) activity.binding.holder;
        TextView stateText = (TextView) activity.binding.state;
        TextView resultText = (TextView) activity.binding.list;

        tap(screen);
        assertEquals("当页面变绿时立即按下屏幕", stateText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        tap(screen);

        assertEquals("您的反应时间：", stateText.getText().toString());
        assertEquals(View.VISIBLE, resultText.getVisibility());
        assertTrue(resultText.getText().toString().matches("\\d+ 毫秒"));
    }

    @Test
    public void tappingBeforeGreenStartsOver() {
        ReactionTestActivity activity = Robolectric.buildActivity(ReactionTestActivity.class).setup().get();
        View screen = (View) activity.binding.holder;

        tap(screen);
        tap(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals("点击屏幕开始测试", ((TextView) activity.binding.state).getText().toString());
        assertEquals(View.GONE, ((TextView) activity.binding.list).getVisibility());
    }
}
