package com.elderex.toolbox.functions.lanberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.ui3.DialogManager;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.Picker;
import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Table recognition: the camera and picture cards start it (members only); the service's answer comes back to the cards. */
@RunWith(RobolectricTestRunner.class)
public class LanbeRiaActivityTest {

    /**
     * Job: the cards can be reached on the phone, say what they do, and are the only way in before a result (the
     * toolbar's items show with the result); a non-member's tap is offered membership. A signed-in user whose
     * phone claims a membership (set by this test; the stand-in makes nobody one) picks and crops a picture: it is sent for
     * recognition, the service refuses a non-member, and the cards stay with the save item hidden.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void thePictureIsSentAndTheServiceRefusesANonMember() throws Exception {
        DialogManager.instance = null;
        LanbeRiaActivity activity = Robolectric.buildActivity(LanbeRiaActivity.class).setup().get();
        assertTrue(activity.binding.firstCard.getHeight() > 0 && activity.binding.secondCard.getHeight() > 0);
        // the cards say what they do; before a result the toolbar offers no picking or saving, and no empty result shows
        assertTrue(ScreenReader.find(activity.binding.firstCard, "拍照识别") != null && ScreenReader.find(activity.binding.secondCard, "从相册选择") != null);
        android.view.Menu menu = activity.binding.toolbar.getMenu();
        assertFalse(menu.findItem(R.id.pick_image).isVisible() || menu.findItem(R.id.save_table).isVisible() || menu.findItem(R.id.take_photo).isVisible());
        assertFalse(activity.binding.markdownView.isShown());
        activity.binding.secondCard.performClick();
        assertTrue(ScreenReader.latestDialog().contains("会员已过期"));

        assertTrue(SignIn.withEmail("biaoge@mail.example", "secret1"));
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        activity = Robolectric.buildActivity(LanbeRiaActivity.class).setup().get();
        Picker.allowOpen();
        activity.binding.secondCard.performClick();
        java.io.File table = Picker.picture(activity.getCacheDir(), "table.png", 120, 80);
        Picker.pick(table);
        // the crop screen (uCrop) hands back the cropped picture
        activity.onActivityResult(69, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, android.net.Uri.fromFile(table)));

        assertTrue(ScreenReader.await(() -> String.valueOf(ScreenReader.latestToast()).startsWith("识别失败")));
        assertEquals(View.VISIBLE, activity.binding.linearLayout.getVisibility());
        assertFalse(activity.binding.toolbar.getMenu().findItem(R.id.save_table).isVisible());
    }
}
