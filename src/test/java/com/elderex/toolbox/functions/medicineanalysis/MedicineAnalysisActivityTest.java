package com.elderex.toolbox.functions.medicineanalysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Medicine-box analysis is for members: a non-member's photo and gallery choices get the expiry prompt. */
@RunWith(RobolectricTestRunner.class)
public class MedicineAnalysisActivityTest {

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
}
