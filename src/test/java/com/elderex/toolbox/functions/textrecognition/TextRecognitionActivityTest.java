package com.elderex.toolbox.functions.textrecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.elderex.toolbox.testing.Picker;
import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;
import com.google.android.material.appbar.MaterialToolbar;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.tencent.mmkv.MMKV;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Handwriting OCR: picking and recognising are for members; a non-member is told the membership has run out. */
@RunWith(RobolectricTestRunner.class)
public class TextRecognitionActivityTest {

    /** Gate: a non-member's pick and recognise taps open no picker and upload nothing. */
    @Test
    public void aNonMemberCannotRecognise() {
        TextRecognitionActivity activity = Robolectric.buildActivity(TextRecognitionActivity.class).setup().get();
        ((View) activity.binding.pickFileCard).performClick();
        assertTrue(ScreenReader.latestDialog().contains("会员已过期，开通会员后即可使用此功能"));

        activity.pendingUri = Uri.parse("content://media/external/images/media/81");
        ((View) activity.binding.recognizeFab).performClick();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ScreenReader.latestDialog().contains("会员已过期"));
    }

    /**
     * A signed-in user whose phone claims a membership (set by this test; the stand-in makes nobody one) picks a page
     * and presses recognise: the picture is uploaded and the service, which keeps its own account record, refuses it.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theServiceRefusesANonMembersPage() throws Exception {
        assertTrue(SignIn.withEmail("shouxie@mail.example", "secret1"));
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        TextRecognitionActivity activity = Robolectric.buildActivity(TextRecognitionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((View) activity.binding.pickFileCard).getHeight() > 0);
        // Till a pick, the preview spot (a tap takes a photo, as 拍照识别 does) shows a picture.
        android.widget.ImageView preview = (android.widget.ImageView) activity.binding.previewImage;
        assertTrue(preview.isShown() && preview.getWidth() > 0 && preview.getDrawable() != null);
        assertEquals("拍照识别", preview.getContentDescription().toString());
        Picker.allowOpen();
        ((View) activity.binding.pickFileCard).performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Picker.pick(Picker.picture(activity.getCacheDir(), "page.png", 60, 40));
        // the page (3:2) shows in the space the cards leave, as wide as the screen and whole
        assertTrue(ScreenReader.await(() -> ScreenReader.showsPicture(preview)
                && preview.getDrawable().getIntrinsicWidth() * 2 / 3 == preview.getDrawable().getIntrinsicHeight()));
        android.graphics.RectF drawn = ScreenReader.drawn(preview);
        assertEquals(activity.getWindow().getDecorView().getWidth(), preview.getWidth());
        assertTrue(preview.getHeight() > preview.getWidth() && Math.abs(drawn.width() - preview.getWidth()) <= 1);
        assertEquals(View.VISIBLE, ((View) activity.binding.recognizeFab).getVisibility());

        ((View) activity.binding.recognizeFab).performClick();
        assertTrue(ScreenReader.await(() -> "识别失败：会员已过期，开通会员后即可使用此功能".equals(ScreenReader.latestToast())));
    }

    /** The toolbar's 任务队列 opens the task queue and its 帮助 tells what the tool does. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theToolbarOpensTheTaskQueueAndTheHelp() {
        TextRecognitionActivity activity = Robolectric.buildActivity(TextRecognitionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.taskQueueThenHelp(activity, (MaterialToolbar) activity.binding.toolbar, "帮助").contains("支持识别图片中的文字，支持JPG/PNG/BMP格式"));
    }
}
