package com.elderex.toolbox.functions.imagefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import android.os.Looper;
import android.view.View;
import static org.junit.Assert.assertNotNull;

/** Photo filters: on a device with OpenGL ES 2.0 the screen offers the original plus the film presets in its strip. */
@RunWith(RobolectricTestRunner.class)
public class ImageFilterActivityTest {

    /** The picker ignores an open within 600 ms of the last one, and its clock carries over from earlier tests: forget the last. */
    private static void forgetLastPickerOpen() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000L);
    }

    /** Job entry: the pick area opens the picker; the preset strip starts with the original and lists the film presets. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void offersTheFilmPresets() throws ReflectiveOperationException {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setDeviceConfigurationInfo(gles2);

        ImageFilterActivity activity = Robolectric.buildActivity(ImageFilterActivity.class).setup().get();

        assertEquals("原图", activity.filterItems.get(0).name);
        assertEquals("Fuji Pro400H", activity.filterItems.get(1).name);
        assertEquals("Fuji C200", activity.filterItems.get(3).name);
        assertEquals(activity.filterItems.size(), activity.filterAdapter.getItemCount());
        // On the phone the pick area (icon and word) and the strip have a height; the area opens the picker.
        shadowOf(Looper.getMainLooper()).idle();
        View pick = (View) activity.binding.owner;
        assertTrue(pick.getHeight() > 0 && ((View) activity.binding.state).getHeight() > 0);
        forgetLastPickerOpen();
        pick.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        String strip = ScreenReader.textOf((android.view.View) activity.binding.state);
        assertTrue(strip, strip.contains("原图"));
    }
}
