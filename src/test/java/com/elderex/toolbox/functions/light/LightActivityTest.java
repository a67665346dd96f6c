package com.elderex.toolbox.functions.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import android.widget.ImageButton;

/** The fill light: a full-screen colour at full brightness, from presets or hue, saturation and brightness bars. */
@RunWith(RobolectricTestRunner.class)
public class LightActivityTest {

    private static int background(LightActivity activity) {
        return ((ColorDrawable) ((View) activity.binding.content).getBackground()).getColor();
    }

    /** Job: a preset fills the screen with its colour at full window brightness; the bars, reached on the phone, adjust it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void presetsAndBarsSetTheLight() {
        LightActivity activity = Robolectric.buildActivity(LightActivity.class).setup().get();
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
        shadowOf(Looper.getMainLooper()).idle();
        for (int bar : new int[]{R.id.light, R.id.brightness}) {
            assertTrue(activity.dialog.findViewById(bar).getHeight() > 0);
        }

        LinearLayout presets = activity.dialog.findViewById(R.id.things);
        assertEquals(9, presets.getChildCount());
        View swatch = presets.getChildAt(2).findViewById(R.id.colors);
        assertTrue(swatch.getHeight() > 0 && swatch.getBackground() != null); // shows its tinted colour
        presets.getChildAt(2).performClick(); // 冷白皮 #E0FFFF
        assertEquals(Color.parseColor("#E0FFFF"), background(activity));

        ((SeekBar) activity.dialog.findViewById(R.id.brightness)).setProgress(50);
        ((SeekBar) activity.dialog.findViewById(R.id.light)).setProgress(50);
        presets.getChildAt(8).performClick(); // 小红书 #FF0000 at half saturation
        assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(Color.HSVToColor(new float[]{0f, 0.5f, 1f}), background(activity));

        // Closed, the panel comes back from the button, which shows its picture on the phone.
        activity.dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        ImageButton button = (ImageButton) activity.binding.button;
        assertTrue(button.getHeight() > 0 && button.getDrawable() != null);
        button.performClick();
        assertTrue(activity.dialog.isShowing());
    }

    /** The hue bar spans the colour wheel: 240 is blue. */
    @Test
    public void theHueBarReachesBlue() {
        LightActivity activity = Robolectric.buildActivity(LightActivity.class).setup().get();
        ((SeekBar) activity.dialog.findViewById(R.id.seek)).setProgress(240);
        assertEquals(Color.HSVToColor(new float[]{240f, 1f, 1f}), activity.color);
    }
}
