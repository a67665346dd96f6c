package com.elderex.toolbox.functions.ColorPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Colour picker: touching the picture shows the colour of the pixel under the finger as a hex code. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerActivityTest {

    /** Job: tap on the image -> the tapped pixel's colour code (fit-centre mapping from view to picture). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheColourOfTheTouchedPixel() throws Exception {
        ColorPickerActivity activity = Robolectric.buildActivity(ColorPickerActivity.class).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((View) activity.binding.emptyLayout).getHeight() > 0);
        java.io.File png = new java.io.File(activity.getCacheDir(), "picked.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(10, 10, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        activity.loadImage(android.net.Uri.fromFile(png));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((View) activity.binding.cropImage).getHeight() > 0);
        Bitmap picture = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        picture.setPixel(5, 3, 0xFF12AB34);
        activity.currentBitmap = picture;
        View image = (View) activity.binding.cropImage;
        image.layout(0, 0, 100, 100);

        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 55f, 35f, 0));

        assertEquals("#12AB34", ((TextView) activity.binding.colorCode).getText().toString());
    }
}
