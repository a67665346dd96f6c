package com.elderex.toolbox.functions.medicineanalysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import app.ui3.DialogManager;

import com.elderex.toolbox.testing.Picker;
import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Medicine-box analysis is for members: a non-member's photo and gallery choices get the expiry prompt. */
@RunWith(RobolectricTestRunner.class)
public class MedicineAnalysisActivityTest {

    /** DialogManager is process-wide: a progress dialog an earlier test left "showing" would take this test's updates. */
    @Before
    public void freshDialogManager() {
        DialogManager.instance = null;
    }

    /** The gate: neither the camera nor the gallery opens for a user without membership. */
    @Test
    public void aNonMemberIsRefusedBothWays() {
        MedicineAnalysisActivity activity = Robolectric.buildActivity(MedicineAnalysisActivity.class).setup().get();
        for (View card : new View[] {(View) activity.binding.cameraCard, (View) activity.binding.galleryCard}) {
            card.performClick();
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("会员已过期，开通会员后即可使用此功能", shadowOf(prompt).getMessage().toString());
            prompt.dismiss();
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * A signed-in user whose phone claims a membership (set by this test; the stand-in makes nobody one) picks a photo
     * of a leaflet: the text read on the device is sent for analysis, and the service, which keeps its own account
     * record, refuses a non-member.
     */
    @Test
    public void theServiceRefusesANonMembersAnalysis() throws Exception {
        assertTrue(SignIn.withEmail("yaopin@mail.example", "secret1"));
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        MedicineAnalysisActivity activity = Robolectric.buildActivity(MedicineAnalysisActivity.class).setup().get();
        Picker.allowOpen();
        // the card labelled 从相册选择 (the binding holds it under cameraCard)
        ((View) activity.binding.cameraCard).performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Picker.pick(Picker.picture(activity.getCacheDir(), "leaflet.png", 120, 80));

        assertTrue(ScreenReader.await(() -> "AI分析失败：会员已过期，开通会员后即可使用此功能".equals(ScreenReader.latestToast())));
        assertEquals(View.VISIBLE, ((View) activity.binding.contentLayout).getVisibility());
    }
}
