package com.elderex.toolbox.functions.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;
import com.elderex.toolbox.user.fastLoginActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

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

    /**
     * A signed-in user whose phone claims a membership (set by this test; the stand-in makes nobody one) picks a PDF in
     * the file browser: it is uploaded, and the service, which keeps its own account record, refuses a non-member.
     */
    @Test
    public void theServiceRefusesANonMembersPdf() throws Exception {
        assertTrue(SignIn.withEmail("pdf@mail.example", "secret1"));
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        PdfToDocActivity activity = Robolectric.buildActivity(PdfToDocActivity.class).setup().get();
        File pdf = new File(activity.getCacheDir(), "notes.pdf");
        Files.write(pdf.toPath(), ("%PDF-1.4\n1 0 obj<</Type/Catalog>>endobj\nBT (Hello) Tj ET\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1));

        ((View) activity.binding.browserCard).performClick();
        ShadowActivity.IntentForResult browser = shadowOf(activity).getNextStartedActivityForResult();
        ArrayList<File> chosen = new ArrayList<>();
        chosen.add(pdf);
        shadowOf(activity).receiveResult(browser.intent, Activity.RESULT_OK, new Intent().putExtra("selected_files", chosen));

        assertTrue(ScreenReader.await(() -> "转换失败：会员已过期，开通会员后即可使用此功能".equals(ScreenReader.latestToast())));
    }
}
