package com.elderex.toolbox.functions.timescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import app.dialog.DialogClickListener;

import com.elderex.toolbox.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The full-screen clock: the time ticks on screen; the menu switches seconds and light/dark. */
@RunWith(RobolectricTestRunner.class)
public class TimeScreenActivityTest {

    private static String clock(TimeScreenActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.binding.titleView.getText().toString();
    }

    /** The clock shows hours, minutes and seconds; the seconds item switches between HH:mm:ss and HH:mm. */
    @Test
    public void secondsCanBeSwitched() {
        TimeScreenActivity activity = Robolectric.buildActivity(TimeScreenActivity.class).setup().get();
        assertTrue(clock(activity).matches("\\d\\d:\\d\\d:\\d\\d"));
        DialogClickListener menu = new DialogClickListener(activity, 26);
        menu.onMenuItemClick(new RoboMenuItem(R.id.action_show_seconds));
        assertTrue(clock(activity).matches("\\d\\d:\\d\\d:\\d\\d"));
        menu.onMenuItemClick(new RoboMenuItem(R.id.action_show_seconds));
        assertTrue(clock(activity).matches("\\d\\d:\\d\\d"));
    }

    /** The theme item turns the dark clock light: white background, black digits. */
    @Test
    public void themeSwitchesToLight() {
        TimeScreenActivity activity = Robolectric.buildActivity(TimeScreenActivity.class).setup().get();
        new DialogClickListener(activity, 26).onMenuItemClick(new RoboMenuItem(R.id.theme));
        assertEquals(Color.WHITE, ((ColorDrawable) activity.binding.rootLayout.getBackground()).getColor());
        assertEquals(Color.BLACK, activity.binding.titleView.getCurrentTextColor());
    }
}
