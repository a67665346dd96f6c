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

/** Photo filters: on a device with OpenGL ES 2.0 the screen offers the original plus the film presets in its strip. */
@RunWith(RobolectricTestRunner.class)
public class ImageFilterActivityTest {

    /** Job entry: the preset strip starts with the original and lists the film presets. */
    @Test
    public void offersTheFilmPresets() {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setDeviceConfigurationInfo(gles2);

        ImageFilterActivity activity = Robolectric.buildActivity(ImageFilterActivity.class).setup().get();

        assertEquals("原图", activity.filterItems.get(0).name);
        assertEquals("Fuji Pro400H", activity.filterItems.get(1).name);
        assertEquals("Fuji C200", activity.filterItems.get(3).name);
        assertEquals(activity.filterItems.size(), activity.filterAdapter.getItemCount());
        String strip = ScreenReader.textOf((android.view.View) activity.binding.state);
        assertTrue(strip, strip.contains("原图"));
    }
}
