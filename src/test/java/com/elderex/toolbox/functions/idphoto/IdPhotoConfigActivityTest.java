package com.elderex.toolbox.functions.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The ID photo maker: with a portrait and a size chosen, making the photo is for members. */
@RunWith(RobolectricTestRunner.class)
public class IdPhotoConfigActivityTest {

    /** The gate: a non-member's generate press on a chosen portrait gets the expiry prompt instead of an upload. */
    @Test
    public void aNonMemberCannotGenerate() {
        Intent intent = new Intent().putExtra("imageUri", "content://media/external/images/media/7");
        IdPhotoConfigActivity activity = Robolectric.buildActivity(IdPhotoConfigActivity.class, intent).setup().get();
        assertNotNull(activity.selectedSize);
        ((View) activity.binding.generateButton).performClick();
        assertEquals("会员已过期，开通会员后即可使用此功能",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
