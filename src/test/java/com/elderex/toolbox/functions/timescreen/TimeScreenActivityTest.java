package com.elderex.toolbox.functions.timescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import app.catalog.ToolCatalog;

import com.elderex.toolbox.R;
import com.tencent.mmkv.MMKV;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The full-screen clock: the time ticks on screen; the menu switches seconds and light/dark. */
@RunWith(RobolectricTestRunner.class)
public class TimeScreenActivityTest {

    private static String clock(TimeScreenActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.binding.titleView.getText().toString();
    }

    private static TimeScreenActivity open() {
        MMKV.defaultMMKV().encode("policy", 1);
        Intent start = ToolCatalog.createFunctionIntent(Robolectric.buildActivity(Activity.class).setup().get(), "时间屏幕");
        return Robolectric.buildActivity(TimeScreenActivity.class, start).setup().get();
    }

    /** The clock shows hours and minutes; the toolbar's seconds item switches between HH:mm and HH:mm:ss. */
    @Test
    public void secondsCanBeSwitched() {
        TimeScreenActivity activity = open();
        assertTrue(clock(activity).matches("\\d\\d:\\d\\d"));
        Menu menu = activity.binding.toolbar.getMenu();
        assertEquals("显示秒数", menu.findItem(R.id.action_show_seconds).getTitle().toString());
        menu.performIdentifierAction(R.id.action_show_seconds, 0);
        assertTrue(clock(activity).matches("\\d\\d:\\d\\d:\\d\\d"));
        menu.performIdentifierAction(R.id.action_show_seconds, 0);
        assertTrue(clock(activity).matches("\\d\\d:\\d\\d"));
    }

    /** The toolbar's theme item turns the dark clock light: white background, black digits. */
    @Test
    public void themeSwitchesToLight() {
        TimeScreenActivity activity = open();
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.theme, 0);
        assertEquals(Color.WHITE, ((ColorDrawable) activity.binding.rootLayout.getBackground()).getColor());
        assertEquals(Color.BLACK, activity.binding.titleView.getCurrentTextColor());
    }
}
