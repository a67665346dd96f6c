package com.elderex.toolbox.functions.roundedimage;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rounded/circle image: a circle is cut from the centred square of the picture; rounded corners keep its size. */
@RunWith(RobolectricTestRunner.class)
public class RoundedImageActivityTest {

    /** Job: picture -> circle image on its centred square, or a rounded copy of the same size. */
    @Test
    public void cutsACircleFromTheCentredSquare() {
        Bitmap picture = Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888);

        Bitmap circle = RoundedImageActivity.createCircleBitmap(picture);
        assertEquals(120, circle.getWidth());
        assertEquals(120, circle.getHeight());

        Bitmap rounded = RoundedImageActivity.createRoundedBitmap(picture, 24);
        assertEquals(300, rounded.getWidth());
        assertEquals(120, rounded.getHeight());
        assertEquals(Bitmap.Config.ARGB_8888, rounded.getConfig());
    }
}
