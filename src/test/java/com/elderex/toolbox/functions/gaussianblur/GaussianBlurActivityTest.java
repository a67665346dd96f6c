package com.elderex.toolbox.functions.gaussianblur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Blur image: the chosen strength spreads each pixel over its neighbours; strength 0 shows the image as it is. */
@RunWith(RobolectricTestRunner.class)
public class GaussianBlurActivityTest {

    /** Job: image + strength -> blurred preview (a white dot spreads into the black around it). */
    @Test
    public void blursThePreviewByTheChosenStrength() {
        GaussianBlurActivity activity = Robolectric.buildActivity(GaussianBlurActivity.class).setup().get();
        Bitmap dot = Bitmap.createBitmap(21, 21, Bitmap.Config.ARGB_8888);
        dot.eraseColor(Color.BLACK);
        dot.setPixel(10, 10, Color.WHITE);
        activity.originalBitmap = dot;

        activity.blurLevel = 100;
        activity.applyBlur();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.binding.holder).getDrawable()).getBitmap();
        assertTrue(Color.red(shown.getPixel(10, 10)) < 255);
        assertNotEquals(Color.BLACK, shown.getPixel(12, 10));

        activity.blurLevel = 0;
        activity.applyBlur();
        shown = ((BitmapDrawable) ((ImageView) activity.binding.holder).getDrawable()).getBitmap();
        assertEquals(Color.WHITE, shown.getPixel(10, 10));
        assertEquals(Color.BLACK, shown.getPixel(12, 10));
    }
}
