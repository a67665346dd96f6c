package com.elderex.toolbox.functions.alvoto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;

import alvoto.ImageSaveTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;

/** Mirror image: each picked image is flipped left-right (or top-bottom) and the copy is saved under the flip's name. */
@RunWith(RobolectricTestRunner.class)
public class AlvoToActivityTest {

    /** Job: picked image + left-right choice -> mirrored copy saved as 镜像_左右镜像_*.jpg; the other choice names 上下镜像. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void savesTheMirroredCopyUnderTheChosenFlip() {
        AlvoToActivity activity = Robolectric.buildActivity(AlvoToActivity.class).setup().get();
        Uri picked = Uri.parse("content://media/external/images/media/31");
        ShadowBitmapFactory.provideWidthAndHeightHints(picked, 64, 48);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((View) activity.binding.rootView).getHeight() > 0); // the empty state
        activity.selectedImages.add(picked);
        activity.updateViews();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) activity.binding.actionButton).getHeight() > 0);

        ((RadioButton) activity.binding.actionButton).setChecked(true);
        new ImageSaveTask(activity, 0).run();
        ((RadioButton) activity.binding.actionButton).setChecked(false);
        new ImageSaveTask(activity, 0).run();

        String first = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME);
        String second = shadowOf(activity.getContentResolver()).getInsertStatements().get(1).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME);
        assertTrue(first, first.startsWith("镜像_左右镜像_") && first.endsWith(".jpg"));
        assertTrue(second, second.startsWith("镜像_上下镜像_"));
    }
}
