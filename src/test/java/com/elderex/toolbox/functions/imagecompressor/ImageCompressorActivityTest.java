package com.elderex.toolbox.functions.imagecompressor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.appbar.MaterialToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Image compressor: the screen opens empty; picked images fill the list and bring the compress, save-all and clear actions. */
@RunWith(RobolectricTestRunner.class)
public class ImageCompressorActivityTest {

    /** Picked images are listed and bring the compress, save-all and clear actions. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void pickedImagesBringTheCompressActions() {
        ImageCompressorActivity activity = Robolectric.buildActivity(ImageCompressorActivity.class).setup().get();
        MaterialToolbar toolbar = (MaterialToolbar) activity.binding.tertiary;
        assertEquals(View.VISIBLE, ((View) activity.binding.primary).getVisibility());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((View) activity.binding.primary).getHeight() > 0);
        assertFalse(toolbar.getMenu().findItem(R.id.save_all).isVisible());

        activity.uris.add(Uri.parse("content://media/external/images/media/1"));
        activity.uris.add(Uri.parse("content://media/external/images/media/2"));
        activity.refreshList();

        assertEquals(View.GONE, ((View) activity.binding.primary).getVisibility());
        assertEquals(View.VISIBLE, ((View) activity.binding.delegate).getVisibility());
        assertEquals(2, activity.adapter.getItemCount());
        assertTrue(toolbar.getMenu().findItem(R.id.save_all).isVisible());
        assertTrue(toolbar.getMenu().findItem(R.id.action_clear).isVisible());

        // The toolbar's clear item empties the list and the screen is empty again.
        toolbar.getMenu().performIdentifierAction(R.id.action_clear, 0);
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, ((View) activity.binding.primary).getVisibility());
        assertFalse(toolbar.getMenu().findItem(R.id.action_clear).isVisible());
    }

    /** Job: a large picture is scaled to fit 1920 px and saved as a smaller JPEG in Pictures/MagicalBox. */
    @Test
    public void compressesALargePictureToFit1920() throws Throwable {
        ImageCompressorActivity activity = Robolectric.buildActivity(ImageCompressorActivity.class).setup().get();
        assertSavedToFit1920(activity, () -> new app.imagecompress.CompressTask(activity, 1).run());
    }

    /** With a large picture listed, the toolbar's 全部保存 compresses and saves it as the compress button does. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void saveAllCompressesAndSavesTheListedPictures() throws Throwable {
        ImageCompressorActivity activity = Robolectric.buildActivity(ImageCompressorActivity.class).setup().get();
        assertSavedToFit1920(activity, () -> {
            activity.refreshList();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            ScreenReader.shownItems((MaterialToolbar) activity.binding.tertiary).get("全部保存").performClick();
            assertTrue(ScreenReader.await(() -> "压缩完成，已保存到相册".equals(ScreenReader.latestToast())));
        });
    }

    /** Lists a large picture, compresses it as start does, and checks the JPEG saved in Pictures/MagicalBox. */
    private static void assertSavedToFit1920(ImageCompressorActivity activity, org.junit.function.ThrowingRunnable start) throws Throwable {
        java.io.File original = new java.io.File(activity.getCacheDir(), "large.png");
        java.awt.image.BufferedImage noise = new java.awt.image.BufferedImage(4000, 3000, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.util.Random random = new java.util.Random(7);
        for (int y = 0; y < 3000; y += 2) {
            for (int x = 0; x < 4000; x += 2) {
                noise.setRGB(x, y, random.nextInt());
            }
        }
        javax.imageio.ImageIO.write(noise, "png", original);
        activity.uris.add(Uri.fromFile(original));
        org.robolectric.shadows.ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(original), 4000, 3000);
        org.robolectric.shadows.ShadowBitmapFactory.provideWidthAndHeightHints(original.getAbsolutePath(), 4000, 3000);
        java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream();
        org.robolectric.Shadows.shadowOf(activity.getContentResolver())
                .registerOutputStream(Uri.parse(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);

        start.run();

        android.content.ContentValues values = org.robolectric.Shadows.shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("Pictures/MagicalBox", values.getAsString(android.provider.MediaStore.Images.Media.RELATIVE_PATH));
        java.awt.image.BufferedImage jpeg = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(saved.toByteArray()));
        assertEquals(1920, jpeg.getWidth());
        assertEquals(1440, jpeg.getHeight());
        assertTrue(saved.size() < original.length());
    }
}
