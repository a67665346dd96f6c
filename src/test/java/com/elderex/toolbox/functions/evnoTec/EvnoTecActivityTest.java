package com.elderex.toolbox.functions.evnoTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Image to link: uploading is for members; a user who is not one is asked to sign up and nothing is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class EvnoTecActivityTest {

    /** Gate: a non-member's upload tap uploads nothing and offers membership through the login page. */
    @Test
    public void aNonMemberCannotUpload() {
        EvnoTecActivity activity = Robolectric.buildActivity(EvnoTecActivity.class).setup().get();
        activity.imageUri = Uri.parse("content://media/external/images/media/1");
        activity.resultUrl = activity.getCacheDir() + "/photo.jpg";

        ((View) activity.binding.actionButton).performClick();

        assertFalse(activity.uploading);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ScreenReader.latestDialog().contains("会员已过期，开通会员后即可使用此功能"));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("com.elderex.toolbox.user.fastLoginActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
