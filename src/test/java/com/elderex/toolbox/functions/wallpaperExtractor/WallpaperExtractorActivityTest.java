package com.elderex.toolbox.functions.wallpaperExtractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import app.task3.UiTask;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.concurrent.TimeUnit;

/**
 * The wallpaper extractor: the wallpaper read from the system is saved to the gallery as a JPEG.
 * The read itself (WallpaperManager) cannot run under this Robolectric at SDK 35 (its wallpaper
 * shadow needs an SDK 36 class), so the test hands the screen the bitmap as the reader does.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperExtractorActivityTest {

    /** The job: the extracted wallpaper is kept and stored as a JPEG in Pictures. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theExtractedWallpaperIsSavedToTheGallery() throws Exception {
        WallpaperExtractorActivity activity = Robolectric.buildActivity(WallpaperExtractorActivity.class).setup().get();
        assertTrue(((View) activity.binding.primary).getHeight() > 0 && ((View) activity.binding.secondary).getHeight() > 0);
        assertTrue(ScreenReader.textOf((View) activity.binding.primary).contains("提取桌面壁纸"));
        assertTrue(ScreenReader.textOf((View) activity.binding.secondary).contains("提取锁屏壁纸"));
        Bitmap wallpaper = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888);

        new UiTask(5, activity, wallpaper).run();
        activity.executor.shutdown();
        assertTrue(activity.executor.awaitTermination(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(wallpaper, activity.wallpaperBitmap);
        ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        ContentValues values = insert.getContentValues();
        assertEquals("image/jpeg", values.getAsString("mime_type"));
        assertEquals(Environment.DIRECTORY_PICTURES, values.getAsString("relative_path"));
        assertTrue(values.getAsString("_display_name").matches("Wallpaper_\\d{8}_\\d{6}\\.jpg"));
    }

    @Test
    public void noWallpaperMeansNothingIsSaved() {
        WallpaperExtractorActivity activity = Robolectric.buildActivity(WallpaperExtractorActivity.class).setup().get();
        new UiTask(5, activity, null).run();
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }
}
