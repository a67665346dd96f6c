package com.elderex.toolbox.functions.evnoTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.elderex.toolbox.testing.Picker;
import com.elderex.toolbox.testing.ScreenReader;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Image to link: uploading is for members (others are asked to sign up); the uploader's reply offers the link for copying or reports the failure. */
@RunWith(RobolectricTestRunner.class)
public class EvnoTecActivityTest {

    /** Gate: a non-member's upload tap uploads nothing and offers membership through the login page. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aNonMemberCannotUpload() throws Exception {
        EvnoTecActivity activity = Robolectric.buildActivity(EvnoTecActivity.class).setup().get();
        Picker.allowOpen();
        card(activity, "从相册选择").performClick();
        Picker.pick(Picker.picture(activity.getCacheDir(), "photo.png", 40, 30));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View upload = (View) activity.binding.actionButton;
        assertTrue(upload.isShown() && upload.getHeight() > 0);

        upload.performClick();

        assertFalse(activity.uploading);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ScreenReader.latestDialog().contains("会员已过期，开通会员后即可使用此功能"));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("com.elderex.toolbox.user.fastLoginActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The toolbar's 任务队列 opens the task queue and 使用说明 tells the limits. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theToolbarMenuOpensTheQueueAndTheInstructions() {
        EvnoTecActivity activity = Robolectric.buildActivity(EvnoTecActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View toolbar = (View) activity.binding.tagChip;
        View queue = ScreenReader.find(toolbar, "任务队列");
        View instructions = ScreenReader.find(toolbar, "使用说明");
        assertTrue(queue.isShown() && queue.getWidth() > 0 && instructions.isShown() && instructions.getWidth() > 0);
        queue.performClick();
        assertEquals(com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        instructions.performClick();
        assertTrue(ScreenReader.latestDialog().contains("上传图片最大不能超过20MB，支持JPG/PNG/BMP格式"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
    }

    /** The card that shows the label and takes the tap. */
    private static View card(EvnoTecActivity activity, String label) {
        View view = ScreenReader.find(activity.getWindow().getDecorView(), label);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Job (a member, set by the test itself): 拍照上传 asks for the camera; the image picked through 从相册选择 goes to
     * the object store; the link offered for copying returns the same bytes. A file that can't be read fails the upload
     * and re-enables the button.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void uploadsTheImageAndOffersItsLink() throws Exception {
        com.tencent.mmkv.MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        EvnoTecActivity activity = Robolectric.buildActivity(EvnoTecActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // 上传图片 shows once a picture is picked; till then the preview spot (a tap opens the album) shows a picture.
        assertFalse(((View) activity.binding.actionButton).isShown());
        android.widget.ImageView preview = (android.widget.ImageView) activity.binding.nameInput;
        assertTrue(preview.isShown() && preview.getWidth() > 0 && preview.getDrawable() != null);
        assertEquals("从相册选择", preview.getContentDescription().toString());
        card(activity, "拍照上传").performClick();
        assertTrue(ScreenReader.latestDialog().contains("拍照功能需要使用相机权限"));
        View album = card(activity, "从相册选择");
        assertTrue(album.getHeight() > 0);
        java.io.File picture = new java.io.File(activity.getCacheDir(), "picture.png");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 4, 0x336699);
        javax.imageio.ImageIO.write(image, "png", picture);
        Picker.allowOpen();
        album.performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Picker.pick(picture);
        assertEquals(picture.getPath(), activity.resultUrl);
        // the picture (4:3) shows in the space the cards leave, as wide as the screen and whole
        assertTrue(ScreenReader.await(() -> ScreenReader.showsPicture(preview)
                && preview.getDrawable().getIntrinsicWidth() * 3 / 4 == preview.getDrawable().getIntrinsicHeight()));
        android.graphics.RectF drawn = ScreenReader.drawn(preview);
        assertEquals(activity.getWindow().getDecorView().getWidth(), preview.getWidth());
        assertTrue(preview.getHeight() > preview.getWidth() && Math.abs(drawn.width() - preview.getWidth()) <= 1);
        assertTrue(((View) activity.binding.actionButton).isShown() && ((View) activity.binding.actionButton).getHeight() > 0);

        ((View) activity.binding.actionButton).performClick();
        assertTrue(ScreenReader.await(() -> !activity.uploading));

        assertTrue(ScreenReader.clickInLatestDialog("复制"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        try (okhttp3.Response response = http.HttpClient.getInstance().getResponse(link)) {
            org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(picture.toPath()), response.body().bytes());
        }

        activity.resultUrl = new java.io.File(activity.getCacheDir(), "gone.png").getPath();
        ((View) activity.binding.actionButton).performClick();
        assertFalse(((View) activity.binding.actionButton).isEnabled());
        assertTrue(ScreenReader.await(() -> ((View) activity.binding.actionButton).isEnabled()));
        assertFalse(activity.uploading);
    }
}
