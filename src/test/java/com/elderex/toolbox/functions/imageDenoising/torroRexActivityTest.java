package com.elderex.toolbox.functions.imageDenoising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import torrorex.TorroRexTask;

/** 图像去噪: the picked image goes through a 3x3 median filter and the result is shown; members only. */
@RunWith(RobolectricTestRunner.class)
public class torroRexActivityTest {

    /** A user without membership who presses the start button gets the membership prompt. */
    @Test
    public void nonMemberIsRefused() {
        torroRexActivity activity = Robolectric.buildActivity(torroRexActivity.class).setup().get();

        ((ExtendedFloatingActionButton) activity.binding.fab).performClick();
        assertEquals("此功能需要开通会员后使用", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** A lone white speck on a black picture is filtered away and the clean picture is shown in the picture area, ready to save. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void removesASpeckAndShowsTheResult() throws Exception {
        torroRexActivity activity = Robolectric.buildActivity(torroRexActivity.class).setup().get();
        // before a pick the picture area shows where the picture goes (its hint 请选择图片 lies over it)
        ImageView area = (ImageView) activity.binding.imageView;
        assertTrue(area.isShown() && area.getHeight() > 0 && area.getDrawable() != null);
        assertEquals("选择图片", area.getContentDescription());
        Bitmap noisy = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        noisy.eraseColor(Color.BLACK);
        noisy.setPixel(2, 2, Color.WHITE);
        File file = new File(activity.getCacheDir(), "noisy.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            noisy.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.selectedImageUri = Uri.fromFile(file);

        new TorroRexTask(activity, 1).run();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.binding.imageView).getDrawable()).getBitmap();
        assertEquals(Color.BLACK, shown.getPixel(2, 2));
        assertEquals("保存到相册", ((ExtendedFloatingActionButton) activity.binding.fab).getText().toString());
    }

    /** The toolbar's 任务队列 opens the task queue and its 使用说明 tells what the tool does. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theToolbarOpensTheTaskQueueAndTheHelp() {
        torroRexActivity activity = Robolectric.buildActivity(torroRexActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.taskQueueThenHelp(activity, (MaterialToolbar) activity.binding.toolbar, "使用说明").contains("支持去除图像中的噪点，使图像更加清晰平滑，支持JPG/PNG/BMP格式"));
    }
}
