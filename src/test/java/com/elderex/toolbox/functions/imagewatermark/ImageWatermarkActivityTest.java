package com.elderex.toolbox.functions.imagewatermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.Picker;
import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;
import com.tencent.mmkv.MMKV;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 图片盲水印: embedding or extracting an invisible watermark is for members only. */
@RunWith(RobolectricTestRunner.class)
public class ImageWatermarkActivityTest {

    /** A user without membership who presses the start button gets the expiry prompt and nothing is sent. */
    @Test
    public void nonMemberIsRefused() {
        ImageWatermarkActivity activity = Robolectric.buildActivity(ImageWatermarkActivity.class).setup().get();

        activity.generateFab.performClick();
        assertEquals("会员已过期，开通会员后即可使用此功能",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * A tap on the picture before choosing 添加水印 or 提取水印 says to choose one of them first; the screen shows only
     * its own controls (图片水印's, which share the layout, do nothing here).
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aTapOnThePictureSaysToChooseAddOrExtractFirst() {
        ImageWatermarkActivity activity = Robolectric.buildActivity(ImageWatermarkActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.textInput, R.id.previewImage, R.id.thirdButton, R.id.watermarkSecondButton,
                R.id.watermarkThirdButton, R.id.watermarkFirstSlider, R.id.fourthSlider, R.id.loginFormBinding2Toolbar}) {
            assertFalse(activity.findViewById(id).isShown());
        }
        assertFalse(activity.errorView.isShown());
        assertTrue(activity.imageView.isShown() && activity.imageView.getHeight() > 0);

        activity.imageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.errorView.isShown() && activity.errorView.getWidth() > 0 && activity.errorView.getHeight() > 0);
        assertEquals("请先选择添加水印或提取水印", ScreenReader.textOf(activity.errorView).trim());
    }

    /**
     * A signed-in user whose phone claims a membership (set by this test; the stand-in makes nobody one) presses
     * 添加水印, picks a picture and embeds a text watermark: the picked image is kept, the typed text becomes the
     * watermark and both are sent; the service, which keeps its own account record, refuses a non-member and the screen
     * says so. 提取水印 on the picture is refused the same way.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aTypedWatermarkIsSentAndTheServiceRefusesANonMember() throws Exception {
        assertTrue(SignIn.withEmail("mangshuiyin@mail.example", "secret1"));
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86400000L);
        ImageWatermarkActivity activity = Robolectric.buildActivity(ImageWatermarkActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // before a pick the picture's place shows where the picture goes
        assertTrue(activity.imageView.isShown() && activity.imageView.getHeight() > 0 && activity.imageView.getDrawable() != null);
        assertEquals("选择图片", activity.imageView.getContentDescription());
        for (View button : new View[] {activity.pickWatermarkView, activity.saveButton, activity.generateFab}) {
            assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        }
        File picture = Picker.picture(activity.getCacheDir(), "photo.png", 64, 64);
        Picker.allowOpen();
        activity.pickWatermarkView.performClick();
        Picker.pick(picture);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.watermarkRequired);

        activity.generateFab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ScreenReader.latestDialog().contains("请输入水印文字"));
        findEditText(ask.getWindow().getDecorView()).setText("秘");
        assertTrue(ScreenReader.clickInLatestDialog("确定"));

        Bitmap watermark = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(activity.watermarkUri));
        assertEquals(256, watermark.getWidth());
        assertTrue(ScreenReader.latestDialog().contains("正在处理"));
        assertTrue(ScreenReader.await(() -> "处理失败：会员已过期，开通会员后即可使用此功能".equals(ScreenReader.latestToast())));
        // the loading dialog closed with the answer
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Picker.allowOpen();
        activity.saveButton.performClick();
        Picker.pick(picture);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.watermarkRequired);
        ShadowToast.reset();
        activity.generateFab.performClick();
        assertTrue(ScreenReader.await(() -> "处理失败：会员已过期，开通会员后即可使用此功能".equals(ScreenReader.latestToast())));
    }

    /** A picked picture, wide or tall, shows whole, centred, at the screen's width in a place 240dp tall. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aPickedPictureShowsWholeAtTheScreensWidth() throws Exception {
        ImageWatermarkActivity activity = Robolectric.buildActivity(ImageWatermarkActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView picture = activity.imageView;
        for (int[] size : new int[][] {{800, 400}, {300, 600}}) {
            Picker.allowOpen();
            activity.pickWatermarkView.performClick();
            Picker.pick(Picker.picture(activity.getCacheDir(), size[0] + ".png", size[0], size[1]));
            // the picked picture's shape, not the square placeholder shown while it loads
            assertTrue(ScreenReader.await(() -> ScreenReader.showsPicture(picture) && picture.getDrawable() instanceof BitmapDrawable
                    && Math.abs(picture.getDrawable().getIntrinsicWidth() * size[1] - picture.getDrawable().getIntrinsicHeight() * size[0]) <= size[0]));
            assertEquals(activity.getWindow().getDecorView().getWidth(), picture.getWidth());
            assertEquals(240, picture.getHeight());
            ScreenReader.assertDrawnWholeAndCentred(picture, size[0], size[1]);
        }
    }

    /** The toolbar's 任务队列 opens the task queue and its 使用说明 tells what the tool does. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theToolbarOpensTheTaskQueueAndTheHelp() {
        ImageWatermarkActivity activity = Robolectric.buildActivity(ImageWatermarkActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.taskQueueThenHelp(activity, activity.toolbar, "使用说明").contains("支持在图片中添加或提取肉眼不可见的水印，支持JPG/PNG/BMP格式"));
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
