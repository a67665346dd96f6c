package com.elderex.toolbox.functions.gridCropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.Picker;
import com.elderex.toolbox.testing.ScreenReader;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

/** Grid cropper: the picture is cut into grid-size x grid-size tiles, each saved to the gallery in reading order. */
@RunWith(RobolectricTestRunner.class)
public class GridCropperActivityTest {

    /** Job: picture -> nine tiles saved, numbered 0 to 8. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void savesNineTiles() throws Exception {
        GridCropperActivity activity = Robolectric.buildActivity(GridCropperActivity.class).setup().get();
        // The picture area opens the picker; the cropped picture fills it with its grid.
        shadowOf(Looper.getMainLooper()).idle();
        View area = (View) activity.binding.frame;
        assertTrue(area.getHeight() > 0);
        // The grid picture beside the size chip shows.
        ImageView grid = activity.findViewById(R.id.gridCropperImageView);
        assertTrue(grid.isShown() && grid.getWidth() > 0 && grid.getDrawable() != null);
        Picker.allowOpen();
        area.performClick();
        File picture = Picker.picture(activity.getCacheDir(), "photo.png", 300, 240);
        // The picker hands back the picture with its real path, which the crop reads.
        LocalMedia picked = new LocalMedia();
        picked.setPath(picture.getAbsolutePath());
        picked.setRealPath(picture.getAbsolutePath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started.requestCode != UCrop.REQUEST_CROP);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(area.getHeight(), ((View) activity.binding.preview).getHeight());

        ((View) activity.binding.actionButton).performClick();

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
