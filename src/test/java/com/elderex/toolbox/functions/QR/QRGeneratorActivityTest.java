package com.elderex.toolbox.functions.QR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The QR tool: the typed text becomes a QR code in the preview; an empty text clears it. */
@RunWith(RobolectricTestRunner.class)
public class QRGeneratorActivityTest {

    /** Job: text -> a QR code image that reads back as the same text. */
    @Test
    public void theTypedTextBecomesAReadableQrCode() throws Exception {
        QRGeneratorActivity activity = Robolectric.buildActivity(QRGeneratorActivity.class).setup().get();
        activity.qrSize = 200;
        ((TextInputEditText) activity.binding.contentInput).setText("https://example.org/奇妙");

        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.binding.qrImageView).getDrawable()).getBitmap();
        assertEquals(200, qr.getWidth());
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("https://example.org/奇妙", new QRCodeReader().decode(image).getText());

        ((TextInputEditText) activity.binding.contentInput).setText("");
        assertNull(((ImageView) activity.binding.qrImageView).getDrawable());
    }
}
