package com.elderex.toolbox.functions.imagewatermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.toolbox.callbacks.MultiCallback;

import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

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
     * A signed-in user whose phone claims a membership (set by this test; the stand-in makes nobody one) embeds a text
     * watermark: the picked image is kept, the typed text becomes the watermark and both are sent; the service, which
     * keeps its own account record, refuses a non-member and the screen says so.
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
        File picture = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        new MultiCallback(activity, 23).onSelectionChanged(picked);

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
