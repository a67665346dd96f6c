package com.elderex.toolbox.functions.gridCropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.elderex.toolbox.testing.ScreenReader;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

/** Grid cropper: the picture is cut into grid-size x grid-size tiles, each saved to the gallery in reading order. */
@RunWith(RobolectricTestRunner.class)
public class GridCropperActivityTest {

    /** Job: picture -> nine tiles saved, numbered 0 to 8. */
    @Test
    public void savesNineTiles() {
        GridCropperActivity activity = Robolectric.buildActivity(GridCropperActivity.class).setup().get();
        activity.sourceBitmap = Bitmap.createBitmap(300, 240, Bitmap.Config.ARGB_8888);

        activity.saveGridTiles();

        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals(9, inserts.size());
        for (int i = 0; i < 9; i++) {
            String name = inserts.get(i).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME);
            assertTrue(name, name.startsWith("grid_") && name.endsWith("_" + i + ".jpg"));
        }
        assertEquals("裁剪完成，已保存到相册", ScreenReader.latestToast());
    }

    /** Without a picture nothing is cut. */
    @Test
    public void refusesWithoutAPicture() {
        GridCropperActivity activity = Robolectric.buildActivity(GridCropperActivity.class).setup().get();
        activity.saveGridTiles();
        assertEquals("请先选择图片", ScreenReader.latestToast());
        assertEquals(0, shadowOf(activity.getContentResolver()).getInsertStatements().size());
    }
}
