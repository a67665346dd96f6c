package com.elderex.toolbox.functions.qualarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.net.Uri;
import android.provider.MediaStore;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import static org.robolectric.Shadows.shadowOf;

/** Image stitcher: the picked images are joined side by side (or stacked) at one height (or width) and saved. */
@RunWith(RobolectricTestRunner.class)
public class QualaRixActivityTest {

    private static QualaRixActivity withTwoPictures(int secondWidth, int secondHeight) {
        QualaRixActivity activity = Robolectric.buildActivity(QualaRixActivity.class).setup().get();
        Uri first = Uri.parse("content://media/external/images/media/11");
        Uri second = Uri.parse("content://media/external/images/media/12");
        ShadowBitmapFactory.provideWidthAndHeightHints(first, 1000, 800);
        ShadowBitmapFactory.provideWidthAndHeightHints(second, secondWidth, secondHeight);
        activity.selectedUris.add(first);
        activity.selectedUris.add(second);
        return activity;
    }

    /** The image the screen saved to the gallery (the stream the content resolver handed it). */
    private static BufferedImage joined(QualaRixActivity activity, boolean horizontal) throws Exception {
        java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream();
        shadowOf(activity.getContentResolver())
                .registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        activity.joinImages(horizontal);
        return ImageIO.read(new java.io.ByteArrayInputStream(saved.toByteArray()));
    }

    /** Job: two pictures of one height joined horizontally -> one image of the summed width, saved to the gallery. */
    @Test
    public void joinsSideBySide() throws Exception {
        QualaRixActivity activity = withTwoPictures(500, 800);
        BufferedImage image = joined(activity, true);
        assertEquals(1500, image.getWidth());
        assertEquals(800, image.getHeight());
        String name = shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.ImageColumns.DISPLAY_NAME);
        assertNotNull(name);
    }

    /** Stacked vertically, pictures of one width keep it and their heights add up. */
    @Test
    public void stacksVertically() throws Exception {
        QualaRixActivity activity = withTwoPictures(1000, 400);
        BufferedImage image = joined(activity, false);
        assertEquals(1000, image.getWidth());
        assertEquals(1200, image.getHeight());
    }
}
