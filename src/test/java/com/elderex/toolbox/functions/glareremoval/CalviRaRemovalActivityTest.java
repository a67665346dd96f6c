package com.elderex.toolbox.functions.glareremoval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import calvira.GlareTask;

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

/** 图像去光斑: bright glare spots of the picked image are filled from their surroundings and the result is shown; members only. */
@RunWith(RobolectricTestRunner.class)
public class CalviRaRemovalActivityTest {

    /** A user without membership who presses the start button gets the membership prompt. */
    @Test
    public void nonMemberIsRefused() {
        CalviRaRemovalActivity activity = Robolectric.buildActivity(CalviRaRemovalActivity.class).setup().get();

        ((ExtendedFloatingActionButton) activity.binding.actionButton).performClick();
        assertEquals("此功能需要开通会员后使用", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** A white glare spot on a grey picture is toned down while the grey around it stays; the result is shown. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void tonesDownAGlareSpotAndShowsTheResult() throws Exception {
        CalviRaRemovalActivity activity = Robolectric.buildActivity(CalviRaRemovalActivity.class).setup().get();
        // before a pick the picture area shows where the picture goes (its hint 请选择图片 lies over it)
        ImageView area = (ImageView) activity.binding.previewImage;
        assertTrue(area.isShown() && area.getHeight() > 0 && area.getDrawable() != null);
        assertEquals("选择图片", area.getContentDescription());
        Bitmap picture = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(100, 100, 100));
        picture.setPixel(6, 6, Color.WHITE);
        File file = new File(activity.getCacheDir(), "glare.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.imageUri = Uri.fromFile(file);

        new GlareTask(activity, 1).run();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.binding.previewImage).getDrawable()).getBitmap();
        assertTrue(Color.red(shown.getPixel(6, 6)) < 255);
        assertEquals(Color.rgb(100, 100, 100), shown.getPixel(0, 0));
        assertEquals("保存到相册", ((ExtendedFloatingActionButton) activity.binding.actionButton).getText().toString());
    }

    /** The toolbar's 任务队列 opens the task queue and its 使用说明 tells what the tool does. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theToolbarOpensTheTaskQueueAndTheHelp() {
        CalviRaRemovalActivity activity = Robolectric.buildActivity(CalviRaRemovalActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.taskQueueThenHelp(activity, (MaterialToolbar) activity.binding.toolbar, "使用说明").contains("支持去除图像中的高光反射，恢复被光斑覆盖的细节，支持JPG/PNG/BMP格式"));
    }
}
