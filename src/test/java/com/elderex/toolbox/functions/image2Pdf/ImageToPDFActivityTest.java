package com.elderex.toolbox.functions.image2Pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import app.camera.UiUpdateTask;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

/** Images to PDF: each picked image becomes a page; the compact layout sizes the page to the image (96 dpi to points). */
@RunWith(RobolectricTestRunner.class)
public class ImageToPDFActivityTest {

    /** Job: one 96x96 image, compact pages -> a one-page 72x72 pt PDF saved to Download/奇妙工具箱/转换的PDF. */
    @Test
    public void makesACompactPdfOfThePicture() {
        ImageToPDFActivity activity = Robolectric.buildActivity(ImageToPDFActivity.class).setup().get();
        Uri picked = Uri.parse("content://com.example.gallery/images/61");
        ShadowBitmapFactory.provideWidthAndHeightHints(picked, 96, 96);
        activity.selectedUris.add(picked);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Files.getContentUri("external") + "/1"), saved);

        new UiUpdateTask(activity, 11, false).run();

        ContentValues values = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("application/pdf", values.getAsString("mime_type"));
        assertEquals("Download/奇妙工具箱/转换的PDF", values.getAsString("relative_path"));
        String pdf = new String(saved.toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-"));
        assertTrue(pdf, pdf.contains("/MediaBox [0 0 72.0000 72.0000]"));
    }
}
