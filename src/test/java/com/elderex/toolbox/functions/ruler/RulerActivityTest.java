package com.elderex.toolbox.functions.ruler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The on-screen ruler: calibrated on an ID card, its ticks scaled by the stored ratio. */
@RunWith(RobolectricTestRunner.class)
public class RulerActivityTest {

    /** Calibrating to 1.25 stores the ratio, and the ruler then spaces its ticks 1.25 times wider. */
    @Test
    public void calibrationScalesTheRuler() {
        RulerActivity ruler = Robolectric.buildActivity(RulerActivity.class).setup().get();
        RulerView view = (RulerView) ruler.binding.ruler;
        float plain = view.tickSpacing;

        ((View) ruler.binding.button).performClick();
        Intent calibrate = shadowOf(ruler).getNextStartedActivity();
        assertEquals(CalibrateActivity.class.getName(), calibrate.getComponent().getClassName());

        CalibrateActivity calibration = Robolectric.buildActivity(CalibrateActivity.class, calibrate).setup().get();
        ((SeekBar) calibration.binding.listing).setProgress(75);
        assertEquals("当前比例: 1.25", ((TextView) calibration.binding.tertiary).getText().toString());
        ((View) calibration.binding.holder).performClick();
        assertEquals(1.25f, MMKV.defaultMMKV().getFloat("ruler_scale_ratio", 0f), 0.0001f);

        RulerActivity again = Robolectric.buildActivity(RulerActivity.class).setup().get();
        assertEquals(plain * 1.25f, ((RulerView) again.binding.ruler).tickSpacing, 0.001f);
    }
}
