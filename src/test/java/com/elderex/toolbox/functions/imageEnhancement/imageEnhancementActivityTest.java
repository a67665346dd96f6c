package com.elderex.toolbox.functions.imageEnhancement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.callbacks2.ResultRunnable;
import app.catalog.ToolCatalog;
import app.dispatch8.EnhanceResultTask;
import app.ui3.DialogManager;

import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The server-side image tools (去水印 aside): 去背景, 人脸清晰化, 上色, 去雾, 放大, 对比度, 拉伸恢复, 色彩, 去摩尔纹, 风格转换. */
@RunWith(RobolectricTestRunner.class)
public class imageEnhancementActivityTest {

    private static imageEnhancementActivity open(String functionName, boolean isV3) {
        Intent intent = new Intent().putExtra("functionName", functionName).putExtra("introduce", "说明").putExtra("isV3", isV3);
        return Robolectric.buildActivity(imageEnhancementActivity.class, intent).setup().get();
    }

    /** The picker ignores an open within 600 ms of the last one, and its clock carries over from earlier tests: forget the last. */
    private static void forgetLastPickerOpen() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000L);
    }

    /** Job entry: 文档矫正增强, 文档去手写 and 表格文字识别 open the screen with their server function names. */
    @Test
    public void eachDocumentToolOpensUnderItsFunctionName() {
        MMKV.defaultMMKV().encode("policy", 1);
        Activity catalog = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] tools = {{"文档矫正增强", "文档纠正"}, {"文档去手写", "文档去手写"}, {"表格文字识别", "表格识别"}};
        for (String[] tool : tools) {
            Intent intent = ToolCatalog.createFunctionIntent(catalog, tool[0]);
            imageEnhancementActivity screen = Robolectric.buildActivity(imageEnhancementActivity.class, intent).setup().get();
            assertEquals(tool[0], tool[1], screen.functionName);
            assertEquals(tool[1], ((TextView) screen.binding.titleText).getText().toString());
        }
    }

    /** Each AI picture tool's first screen shows, below its picking cards, the area where the picture goes and what a tap on it does. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void eachToolShowsWhereThePictureGoes() throws Exception {
        MMKV.defaultMMKV().encode("policy", 1);
        Activity catalog = Robolectric.buildActivity(Activity.class).setup().get();
        String[] tools = {"人脸清晰化", "黑白图像上色", "表格文字识别", "文档去手写", "文档图片去底纹", "图片去摩尔纹", "图像清晰度增强",
                "图像对比度增强", "图片去水印", "图像无损放大", "图像智能涂抹", "拉伸图像恢复", "图像色彩增强", "图像去雾", "图像风格转换",
                "文档矫正增强", "去除图片背景", "人像动漫化"};
        for (String tool : tools) {
            Intent intent = ToolCatalog.createFunctionIntent(catalog, tool);
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ImageView area = screen.findViewById(com.elderex.toolbox.R.id.previewImage);
            assertTrue(tool, area.isShown() && area.getHeight() > 0 && area.getDrawable() != null);
            assertEquals(tool, "选择图片", area.getContentDescription());
        }
    }

    /** A user without membership picks a picture, presses the start button and gets the membership prompt and no picker. */
    @Test
    public void nonMemberIsRefused() throws Exception {
        imageEnhancementActivity activity = open("人脸清晰化", false);
        assertEquals("人脸清晰化", ((TextView) activity.binding.titleText).getText().toString());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri gallery = Uri.parse("content://media/external/images/media/3");
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(gallery, () -> new ByteArrayInputStream(png.toByteArray()));
        forgetLastPickerOpen();
        ((View) activity.binding.secondCardView).performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        LocalMedia picked = new LocalMedia();
        picked.setPath(gallery.toString());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(picked)));
        assertEquals(gallery, activity.selectedUri);
        assertEquals(View.VISIBLE, ((View) activity.binding.actionButton).getVisibility());

        ((ExtendedFloatingActionButton) activity.binding.actionButton).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("此功能需要开通会员后使用", shadowOf(prompt).getMessage().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** The tools named in the stored "v2" list go through the task queue; the others get the image back inline. */
    @Test
    public void theStoredV2ListPicksTheQueuedTools() {
        MMKV.defaultMMKV().encode("v2", "黑白图像上色,图像去雾");
        assertTrue(open("图像去雾", false).isV2);
        assertFalse(open("图像无损放大", false).isV2);
        assertTrue(open("人脸清晰化", true).isV3);
    }

    /**
     * An inline result is shown in place of the picker and the button turns into "save". Only a member's image gets a
     * result from the service (the stand-in makes nobody one), and no other test shows this step: the decoded result
     * is handed to the screen's result step.
     */
    @Test
    public void anInlineResultIsShownAndOffersSaving() {
        imageEnhancementActivity activity = open("图像色彩增强", false);
        Bitmap result = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);

        new ResultRunnable(29, activity, result).run();
        assertSame(result, ((BitmapDrawable) ((ImageView) activity.binding.previewImage).getDrawable()).getBitmap());
        assertEquals("保存到相册", ((ExtendedFloatingActionButton) activity.binding.actionButton).getText().toString());
        assertTrue(activity.hasResult);
    }

    /**
     * A queued task's reply tells the user the place in the queue. Only a member's task is queued by the service (the
     * stand-in makes nobody one), and no other test shows this step: the reply is handed to it.
     */
    @Test
    public void aQueuedReplyTellsThePlaceInTheQueue() throws Exception {
        imageEnhancementActivity activity = open("黑白图像上色", false);

        new EnhanceResultTask(activity, new JSONObject("{\"code\":200,\"msg\":\"提交成功\",\"data\":3}"), 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提交成功，当前任务队列第3位",
                ((TextView) DialogManager.mainDialog.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * A signed-in user whose phone claims a membership (set by this test; the stand-in makes nobody one) picks an image
     * in two tools, one answered inline (表格文字识别) and one queued (去除图片背景), and sends it with the start button:
     * the service, which keeps its own account record, refuses it and the screen offers to retry.
     */
    @Test
    public void theServiceRefusesANonMembersImage() throws Exception {
        assertTrue(SignIn.withEmail("tupian@mail.example", "secret1"));
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        for (String tool : new String[] {"表格文字识别", "去除图片背景"}) {
            ScreenReader.forgetSnackbars();
            Intent start = ToolCatalog.createFunctionIntent(Robolectric.buildActivity(Activity.class).setup().get(), tool);
            imageEnhancementActivity activity = Robolectric.buildActivity(imageEnhancementActivity.class, start).setup().get();
            java.io.File picture = new java.io.File(activity.getCacheDir(), "photo.png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // What the picker hands back for the chosen picture.
            activity.checkAndLoadImage(android.net.Uri.fromFile(picture));

            ((ExtendedFloatingActionButton) activity.binding.actionButton).performClick();
            View root = (View) activity.binding.rootView;
            assertTrue(tool, ScreenReader.await(() -> ScreenReader.snackbar(root) != null));
            assertEquals("处理失败：会员已过期，开通会员后即可使用此功能", ScreenReader.snackbar(root));
            assertFalse(activity.hasResult);
        }
        ScreenReader.forgetSnackbars();
    }
}
