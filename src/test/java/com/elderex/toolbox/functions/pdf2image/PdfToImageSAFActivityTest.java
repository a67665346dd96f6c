package com.elderex.toolbox.functions.pdf2image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** PDF to images: the screen opens the PDF picker at once; a picked PDF offers the two outputs; cancelling closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class PdfToImageSAFActivityTest {

    /** Job entry: PDF picker -> picked file -> choice of several images or one long image. */
    @Test
    public void aPickedPdfOffersTheTwoOutputs() {
        PdfToImageSAFActivity activity = Robolectric.buildActivity(PdfToImageSAFActivity.class).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals("application/pdf", picker.intent.getType());

        Uri pdf = Uri.parse("content://com.android.providers.downloads.documents/document/7");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(pdf));

        assertEquals(pdf, activity.fileUri);
        String dialog = ScreenReader.latestDialog();
        assertTrue(dialog, dialog.contains("选择输出方式") && dialog.contains("多张图片输出") && dialog.contains("长图输出"));
    }

    /** Cancelling the picker closes the screen. */
    @Test
    public void cancellingThePickerCloses() {
        PdfToImageSAFActivity activity = Robolectric.buildActivity(PdfToImageSAFActivity.class).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
