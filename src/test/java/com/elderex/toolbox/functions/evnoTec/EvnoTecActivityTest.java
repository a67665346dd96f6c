package com.elderex.toolbox.functions.evnoTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import com.elderex.toolbox.testing.ScreenReader;

import app.dispatch6.CallbackDispatcher;
import app.evnotec.UploadResultTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Image to link: uploading is for members (others are asked to sign up); the uploader's reply offers the link for copying or reports the failure. */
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

    /** The uploader's reply: a link is offered for copying (copy puts it on the clipboard); a failure re-enables the button. */
    @Test
    public void theUploadReplyOffersTheLinkOrReportsTheFailure() {
        EvnoTecActivity activity = Robolectric.buildActivity(EvnoTecActivity.class).setup().get();
        activity.uploading = true;
        new UploadResultTask(new CallbackDispatcher(activity, 9), "https://img.example/p/1.png", 0).run();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertFalse(activity.uploading);
        assertTrue(ScreenReader.latestDialog().contains("https://img.example/p/1.png"));
        assertTrue(ScreenReader.clickInLatestDialog("复制"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://img.example/p/1.png", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.uploading = true;
        ((View) activity.binding.actionButton).setEnabled(false);
        new CallbackDispatcher(activity, 9).onError("网络错误");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(activity.uploading);
        assertTrue(((View) activity.binding.actionButton).isEnabled());
    }
}
