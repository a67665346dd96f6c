package com.elderex.toolbox.functions.onlinetools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 随机天文: the day's astronomy picture with its title and description. */
@RunWith(RobolectricTestRunner.class)
public class RandomAstronomyActivityTest {

    /** The job, on the phone: the loaded picture takes the screen's width at its own (square) aspect, under it the title. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void thePictureTakesTheWidthAtItsAspect() throws Exception {
        RandomAstronomyActivity activity = Robolectric.buildActivity(RandomAstronomyActivity.class).setup().get();
        ImageView picture = (ImageView) activity.binding.imageView;
        assertTrue(ScreenReader.await(() -> picture.getDrawable() != null && picture.getHeight() > 0));
        shadowOf(Looper.getMainLooper()).idle();
        View column = (View) picture.getParent();
        assertTrue(picture.isShown());
        assertEquals(column.getWidth(), picture.getWidth());
        assertEquals(picture.getWidth(), picture.getHeight(), 2);
        assertTrue(((TextView) activity.binding.titleText).getText().toString().startsWith("天文图 "));
    }
}
