package com.elderex.toolbox.functions.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.myViews.WheelView;
import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The decision wheel: a spin stops on one of the wheel's options, and that option is the answer shown. */
@RunWith(RobolectricTestRunner.class)
public class WheelActivityTest {

    /** The job: on a first start the food wheel is shown; a spin ends on the option under the pointer. */
    @Test
    public void aSpinAnswersWithTheOptionUnderThePointer() {
        WheelActivity activity = Robolectric.buildActivity(WheelActivity.class).setup().get();
        assertEquals("🍕 今天吃什么", ((MaterialButton) activity.binding.titleButton).getText().toString());
        WheelView wheel = (WheelView) activity.binding.wheelView;
        assertEquals(8, wheel.items.size());

        ((View) activity.binding.clickArea).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertFalse(wheel.isSpinning);
        float pointer = (360f - (wheel.angle % 360f)) % 360f;
        TextView result = (TextView) activity.binding.resultText;
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(wheel.items.get((int) (pointer / 45f)), result.getText().toString());
    }
}
