package com.elderex.toolbox.functions.weather.weathermap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 全国气温图: the map the service names is shown across the screen and shared with its address. */
@RunWith(RobolectricTestRunner.class)
public class WeatherMapActivityTest {

    /** The job, on the phone: the 1000x800 map takes the screen's width at its own aspect; 分享 sends its address. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theMapFillsTheWidthAndIsShared() throws Exception {
        WeatherMapActivity activity = Robolectric.buildActivity(WeatherMapActivity.class).setup().get();
        ImageView map = (ImageView) activity.binding.imageView;
        assertTrue(ScreenReader.await(() -> map.getDrawable() != null));
        shadowOf(Looper.getMainLooper()).idle();
        int screenWidth = activity.getWindow().getDecorView().getWidth();
        assertEquals(screenWidth, map.getWidth());
        assertEquals(screenWidth * 800 / 1000, map.getHeight(), 2);

        ((android.view.View) activity.binding.secondButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("全国气温图\n更新时间: ") && text.contains("/api9/media/image.png?w=1000&h=800"));
    }
}
