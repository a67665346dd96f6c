package com.elderex.toolbox.functions.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The countdown timer: counts down the picked time and returns to its pickers when it runs out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TimerActivityTest {

    @Test
    public void countsDownThePickedTimeAndEnds() {
        TimerActivity activity = Robolectric.buildActivity(TimerActivity.class).setup().get();
        ((NumberPicker) activity.binding.minutePicker).setValue(1);
        ((NumberPicker) activity.binding.secondPicker).setValue(5);
        Button start = (Button) activity.binding.startButton;

        start.performClick();
        assertTrue(activity.running);
        assertEquals("停止", start.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The countdown replaces the pickers on the phone: the button and the time have a height.
        assertTrue(start.getHeight() > 0 && ((View) activity.binding.timeText).getHeight() > 0);
        assertEquals("00:00:55", ((TextView) activity.binding.timeText).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(56));
        assertFalse(activity.running);
        assertEquals("开始", start.getText().toString());
        // The countdown fades out and the pickers come back; the screen itself stays shown.
        assertEquals(View.GONE, ((View) activity.binding.countdownLayout).getVisibility());
        assertEquals(View.VISIBLE, ((View) activity.binding.controlsLayout).getVisibility());
        assertEquals(1f, ((View) activity.binding.root).getAlpha(), 0f);
    }

    @Test
    public void aZeroDurationStartsNothing() {
        TimerActivity activity = Robolectric.buildActivity(TimerActivity.class).setup().get();

        ((Button) activity.binding.startButton).performClick();

        assertFalse(activity.running);
        assertEquals(0, activity.remainingMillis);
    }
}
