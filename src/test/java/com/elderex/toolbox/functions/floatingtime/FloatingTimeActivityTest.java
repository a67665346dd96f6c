package com.elderex.toolbox.functions.floatingtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ui3.DialogManager;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/** The floating clock: each switch starts or stops one clock of its own format in the service. */
@RunWith(RobolectricTestRunner.class)
public class FloatingTimeActivityTest {

    /** Job: with overlay permission a switch starts its clock (format, transparency, size), 透明度 fades the clock's dark backing, and off stops it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void switchesStartAndStopClocks() {
        ShadowSettings.setCanDrawOverlays(true);
        FloatingTimeActivity activity = Robolectric.buildActivity(FloatingTimeActivity.class).setup().get();
        activity.binding.sbTransparency.setProgress(40);
        assertEquals("40%", activity.binding.tvTransparencyValue.getText().toString());
        shadowOf(activity).getNextStartedService();

        activity.binding.ch2.setChecked(true);
        Intent start = shadowOf(activity).getNextStartedService();
        assertEquals(FloatingTimeService.class.getName(), start.getComponent().getClassName());
        assertEquals("HH:mm:ss:SSS", start.getStringExtra("timeFormat"));
        assertEquals(40, start.getIntExtra("transparency", 0));
        assertEquals(14, start.getIntExtra("fontSize", 0));
        assertEquals(activity.binding.ch2.getId(), start.getIntExtra("viewId", 0));

        // The clock's window is the service's; the bar's change reaches it, and its backing fills it behind light text.
        FloatingTimeService service = Robolectric.setupService(FloatingTimeService.class);
        service.onStartCommand(start, 0, 1);
        View bar = activity.binding.sbTransparency;
        assertTrue(ScreenReader.shownAndSized(bar));
        activity.binding.sbTransparency.setProgress(25);
        service.onStartCommand(shadowOf(activity).getNextStartedService(), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        View window = service.floatingViews.get(activity.binding.ch2.getId());
        View backing = window.findViewById(R.id.bg_layout);
        assertTrue(ScreenReader.shownAndSized(backing));
        assertEquals(window.getWidth() + "x" + window.getHeight(), backing.getWidth() + "x" + backing.getHeight());
        assertEquals(0.25f, backing.getAlpha(), 0.001f);
        assertTrue(Color.luminance(((ColorDrawable) backing.getBackground()).getColor()) < 0.2f);
        assertTrue(Color.luminance(((TextView) window.findViewById(R.id.time_text)).getCurrentTextColor()) > 0.7f);

        activity.binding.ch2.setChecked(false);
        Intent stop = shadowOf(activity).getNextStartedService();
        assertEquals("stop", stop.getStringExtra("action"));
        assertEquals(activity.binding.ch2.getId(), stop.getIntExtra("viewId", 0));
    }

    /** Job: each bar and clock switch says in its row what it sets; a tap on the 时:分:秒:毫秒 row starts that clock. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void eachRowSaysWhatItSets() {
        ShadowSettings.setCanDrawOverlays(true);
        FloatingTimeActivity activity = Robolectric.buildActivity(FloatingTimeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Object[][] rows = {{activity.binding.sbTransparency, "透明度"}, {activity.binding.sbFontSize, "字体大小"},
                {activity.binding.ch1, "时:分:秒"}, {activity.binding.ch2, "时:分:秒:毫秒"}, {activity.binding.ch3, "时:分"}};
        for (Object[] row : rows) {
            View caption = ScreenReader.find((View) ((View) row[0]).getParent(), (String) row[1]);
            assertTrue((String) row[1], caption != null && caption.isShown() && caption.getWidth() > 0 && caption.getHeight() > 0);
        }
        ((View) ScreenReader.find(activity.binding.rootView, "时:分:秒:毫秒").getParent()).performClick();
        assertEquals("HH:mm:ss:SSS", shadowOf(activity).getNextStartedService().getStringExtra("timeFormat"));
    }

    /** Without overlay permission the switch asks for it and starts nothing. */
    @Test
    public void withoutOverlayPermissionAsks() {
        ShadowSettings.setCanDrawOverlays(false);
        FloatingTimeActivity activity = Robolectric.buildActivity(FloatingTimeActivity.class).setup().get();
        activity.binding.ch1.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("悬浮时间需要悬浮窗权限才能正常显示在其他应用上方。请在接下来的页面中授予该权限。",
                ((TextView) DialogManager.mainDialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedService());
    }
}
