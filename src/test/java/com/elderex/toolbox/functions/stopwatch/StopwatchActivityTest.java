package com.elderex.toolbox.functions.stopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The stopwatch: runs while started, keeps its time over a pause, and goes back to zero on reset. */
@RunWith(RobolectricTestRunner.class)
public class StopwatchActivityTest {

    @Test
    public void runsPausesResumesAndResets() {
        StopwatchActivity activity = Robolectric.buildActivity(StopwatchActivity.class).setup().get();
        View start = (View) activity.binding.startButton;
        View pause = (View) activity.binding.pauseButton;
        TextView time = (TextView) activity.binding.timeText;

        start.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        pause.performClick();
        // Shown as minutes:seconds:hundredths; the last 10 ms tick may fall either side of the pause.
        assertTrue(time.getText().toString(), time.getText().toString().matches("00:02:5\\d"));
        assertEquals("继续", ((TextView) start).getText().toString());

        // Paused time does not count; a resumed run adds to what was shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        start.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(61000));
        pause.performClick();
        assertTrue(time.getText().toString(), time.getText().toString().matches("01:03:5\\d"));

        ((View) activity.binding.resetButton).performClick();
        assertEquals("00:00.00", time.getText().toString());
        assertEquals("开始", ((TextView) start).getText().toString());
        assertEquals(View.GONE, pause.getVisibility());
    }
}
