package com.elderex.toolbox.functions.imagerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.testing.Picker;
import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;
import com.google.android.material.appbar.MaterialToolbar;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.tencent.mmkv.MMKV;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** 图片识别: picking a category (plants, animals, cars...) leads to the image picker, members only. */
@RunWith(RobolectricTestRunner.class)
public class ImageRecognitionActivityTest {

    private static ImageRecognitionActivity openAndTapPlants() {
        ImageRecognitionActivity activity = Robolectric.buildActivity(ImageRecognitionActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) activity.binding.primary;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        return activity;
    }

    /** A user without membership who taps the 植物 category keeps the choice but gets the expiry prompt. */
    @Test
    public void nonMemberIsRefused() {
        ImageRecognitionActivity activity = openAndTapPlants();
        assertEquals("植物", activity.selectedCategory);
        assertEquals("会员已过期，开通会员后即可使用此功能",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * A signed-in user whose phone claims a membership (set by this test; the stand-in makes nobody one) taps 植物 and
     * picks a photo from the album: it is uploaded, and the service, which keeps its own account record, refuses a
     * non-member. (The result screen's own test shows what a member gets.)
     */
    @Test
    public void theServiceRefusesANonMembersPhoto() throws Exception {
        assertTrue(SignIn.withEmail("shibie@mail.example", "secret1"));
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        ImageRecognitionActivity activity = openAndTapPlants();
        Picker.allowOpen();
        assertTrue(ScreenReader.clickInLatestDialog("相册"));
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Picker.pick(Picker.picture(activity.getCacheDir(), "leaf.png", 80, 80));

        assertTrue(ScreenReader.await(() -> "识别失败：会员已过期，开通会员后即可使用此功能".equals(ScreenReader.latestToast())));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** The toolbar's 拍照 first asks for the camera permission, and its 选择 opens the picture picker. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theToolbarTakesAPhotoOrOpensThePicker() throws Exception {
        ImageRecognitionActivity activity = Robolectric.buildActivity(ImageRecognitionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, View> items = ScreenReader.shownItems((MaterialToolbar) activity.binding.secondary);
        assertEquals("[拍照, 选择]", items.keySet().toString());
        items.get("拍照").performClick();
        assertTrue(ScreenReader.latestDialog().contains("图像识别功能需要使用相机权限"));
        Picker.allowOpen();
        items.get("选择").performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
