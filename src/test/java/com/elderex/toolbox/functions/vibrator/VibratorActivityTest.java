package com.elderex.toolbox.functions.vibrator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

import org.junit.Before;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The vibrator: single, combo, intensity and continuous patterns from the sliders; stop ends them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VibratorActivityTest {

    @Before
    public void allowVibration() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.VIBRATE);
    }

    /** Job: the single card vibrates for the slider's seconds; stop cancels and hides the stop button. */
    @Test
    public void singleVibrationAndStop() {
        VibratorActivity activity = Robolectric.buildActivity(VibratorActivity.class).setup().get();
        ((Slider) activity.binding.singleSlider).setValue(1f);
        ((View) activity.binding.singleButton).performClick();

        assertTrue(shadowOf(activity.vibrator).isVibrating());
        // The mode card holds its slider and button, so on the phone it has a height.
        assertTrue(((View) activity.binding.singleCard).getHeight() > 0);
        assertEquals(1000L, shadowOf(activity.vibrator).getMilliseconds());
        assertEquals(View.VISIBLE, ((View) activity.binding.stopButton).getVisibility());
        View stop = (View) activity.binding.stopButton;
        assertTrue(stop.getHeight() > 0 && "停止震动".equals(String.valueOf(stop.getContentDescription())));

        stop.performClick();
        assertFalse(shadowOf(activity.vibrator).isVibrating());
        assertEquals(View.GONE, ((View) activity.binding.stopButton).getVisibility());
    }

    /** The combo card repeats vibrate/pause seconds; the continuous switch wins over any card. */
    @Test
    public void comboPatternAndContinuousSwitch() {
        VibratorActivity activity = Robolectric.buildActivity(VibratorActivity.class).setup().get();
        ((Slider) activity.binding.comboVibrateSlider).setValue(1f);
        ((Slider) activity.binding.comboPauseSlider).setValue(0f);
        ((View) activity.binding.comboButton).performClick();
        assertArrayEquals(new long[]{0, 1000, 0}, shadowOf(activity.vibrator).getPattern());
        assertEquals(0, shadowOf(activity.vibrator).getRepeat());

        ((MaterialSwitch) activity.binding.continuousSwitch).setChecked(true);
        assertArrayEquals(new long[]{0, 1000}, shadowOf(activity.vibrator).getPattern());
    }

    /** Untouched, the single slider starts at one second, so the card vibrates at once; the screen draws. */
    @Test
    public void theSingleCardVibratesFromTheStartValue() {
        VibratorActivity activity = Robolectric.buildActivity(VibratorActivity.class).setup().visible().get();
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888)));
        ((View) activity.binding.singleButton).performClick();
        assertEquals(1000L, shadowOf(activity.vibrator).getMilliseconds());
    }

    /** On the combo card each slider has its word just above it: the vibrate seconds, then the pause seconds. */
    @Test
    public void comboSlidersAreLabelled() {
        VibratorActivity activity = Robolectric.buildActivity(VibratorActivity.class).setup().get();
        ((View) activity.binding.comboButton).performClick();
        String[] words = {"振动时长（秒）", "间隔时长（秒）"};
        View[] sliders = {(View) activity.binding.comboVibrateSlider, (View) activity.binding.comboPauseSlider};
        for (int i = 0; i < words.length; i++) {
            View label = ScreenReader.find(activity.getWindow().getDecorView(), words[i]);
            assertTrue(words[i], label != null && label.isShown() && label.getWidth() > 0 && label.getHeight() > 0);
            assertSame(sliders[i].getParent(), label.getParent());
            assertEquals(sliders[i].getTop(), label.getBottom());
        }
    }
}
