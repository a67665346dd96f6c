package com.elderex.toolbox.functions.stopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.elderex.toolbox.testing.ScreenReader;

/** The stopwatch: runs while started, keeps its time over a pause, and goes back to zero on reset. */
@RunWith(RobolectricTestRunner.class)
public class StopwatchActivityTest {

    /** At open the screen stands as a reset leaves it: 00:00.00 with only 开始. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void opensOnZeroWithOnlyStart() {
        ActivityController<StopwatchActivity> controller = Robolectric.buildActivity(StopwatchActivity.class).setup();
        try {
            StopwatchActivity activity = controller.get();
            TextView time = (TextView) activity.binding.timeText;
            assertTrue(ScreenReader.shownAndSized(time));
            assertEquals("00:00.00", time.getText().toString());
            assertTrue(ScreenReader.shownAndSized((View) activity.binding.startButton));
            assertEquals("开始", ((TextView) activity.binding.startButton).getText().toString());
            assertFalse(((View) activity.binding.pauseButton).isShown());
            assertFalse(((View) activity.binding.resetButton).isShown());
        } finally {
            controller.destroy();
        }
    }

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
