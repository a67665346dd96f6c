package com.elderex.toolbox.functions.pdf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elderex.toolbox.user.fastLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** PDF to Word: converting needs a signed-in member; a picked PDF from a signed-out user leads to the login page. */
@RunWith(RobolectricTestRunner.class)
public class PdfToDocActivityTest {

    /** Gate: a signed-out user's picked PDF is not uploaded; the login page opens instead. */
    @Test
    public void aSignedOutUserIsSentToLogin() {
        PdfToDocActivity activity = Robolectric.buildActivity(PdfToDocActivity.class).setup().get();
        ((View) activity.binding.storageCard).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());

        Uri pdf = Uri.parse("content://com.android.providers.downloads.documents/document/9");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(pdf));

        assertEquals(fastLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
