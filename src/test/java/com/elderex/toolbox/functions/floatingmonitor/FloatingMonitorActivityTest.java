package com.elderex.toolbox.functions.floatingmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.materialswitch.MaterialSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/** The floating monitor: each switch starts or stops its own overlay in the monitor service. */
@RunWith(RobolectricTestRunner.class)
public class FloatingMonitorActivityTest {

    /** The job: the temperature switch starts its overlay with the chosen look, 悬浮窗透明度 fades its dark backing, and off stops it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aSwitchStartsAndStopsItsOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
        FloatingMonitorActivity activity = Robolectric.buildActivity(FloatingMonitorActivity.class).setup().get();
        MaterialSwitch temperature = (MaterialSwitch) activity.binding.rowCopy;
        // The switch says what it monitors, and a tap on its row turns it on.
        shadowOf(Looper.getMainLooper()).idle();
        View row = (View) temperature.getParent();
        assertTrue(row.getHeight() > 0 && temperature.getHeight() > 0);
        assertEquals("温度", temperature.getText().toString());

        row.performClick();
        Intent start = shadowOf(activity).getNextStartedService();
        assertEquals(FloatingMonitorService.class.getName(), start.getComponent().getClassName());
        assertEquals("温度", start.getStringExtra("monitorType"));
        assertEquals(activity.fontSize, start.getIntExtra("fontSize", -1));

        // The overlay is the service's; the bar's change reaches it, and its backing fills it behind light text.
        FloatingMonitorService service = Robolectric.setupService(FloatingMonitorService.class);
        service.onStartCommand(start, 0, 1);
        SeekBar bar = (SeekBar) activity.binding.rowCmyk;
        assertTrue(ScreenReader.shownAndSized(bar));
        bar.setProgress(25);
        service.onStartCommand(shadowOf(activity).getNextStartedService(), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        View window = service.monitorViews.get("温度");
        View backing = window.findViewById(R.id.background_container);
        assertTrue(ScreenReader.shownAndSized(backing));
        assertEquals(window.getWidth() + "x" + window.getHeight(), backing.getWidth() + "x" + backing.getHeight());
        assertEquals(0.25f, backing.getAlpha(), 0.001f);
        assertTrue(Color.luminance(((ColorDrawable) backing.getBackground()).getColor()) < 0.2f);
        assertTrue(Color.luminance(((TextView) window.findViewById(R.id.content_text)).getCurrentTextColor()) > 0.7f);

        temperature.setChecked(false);
        Intent stop = shadowOf(activity).getNextStartedService();
        assertEquals("stop", stop.getStringExtra("action"));
        assertEquals("温度", stop.getStringExtra("monitorType"));
    }

    /** Job: each look bar reads together with its caption and value (悬浮窗透明度 70%, 悬浮窗字体大小 14sp). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void eachBarSaysWhatItSets() {
        FloatingMonitorActivity activity = Robolectric.buildActivity(FloatingMonitorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View transparency = (View) ((View) activity.binding.rowCmyk).getParent();
        View fontSize = (View) ((View) activity.binding.rowRgb).getParent();
        for (View caption : new View[] {ScreenReader.find(transparency, "悬浮窗透明度"), ScreenReader.find(fontSize, "悬浮窗字体大小")}) {
            assertTrue(ScreenReader.shownAndSized(caption));
        }
        assertEquals("悬浮窗透明度\n70%\n", ScreenReader.textOf(transparency));
        assertEquals("悬浮窗字体大小\n14sp\n", ScreenReader.textOf(fontSize));
    }

    @Test
    public void withoutTheOverlayPermissionNoOverlayStarts() {
        FloatingMonitorActivity activity = Robolectric.buildActivity(FloatingMonitorActivity.class).setup().get();
        ((MaterialSwitch) activity.binding.valueText).setChecked(true);
        assertNull(shadowOf(activity).getNextStartedService());
    }
}
