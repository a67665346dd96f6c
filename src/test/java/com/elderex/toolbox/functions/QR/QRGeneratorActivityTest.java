package com.elderex.toolbox.functions.QR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The QR tool: the typed text becomes a QR code in the preview (an empty text clears it); a scanned code can be copied or opened. */
@RunWith(RobolectricTestRunner.class)
public class QRGeneratorActivityTest {

    /** Job: text -> a QR code image, shown large enough to scan, that reads back as the same text. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theTypedTextBecomesAReadableQrCode() throws Exception {
        QRGeneratorActivity activity = Robolectric.buildActivity(QRGeneratorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The background and foreground colour rows can be tapped on the phone.
        assertTrue(((View) activity.binding.actionLayout).getHeight() > 0 && ((View) activity.binding.pickLayout).getHeight() > 0);
        // each row says which colour it sets
        View foreground = ScreenReader.find((View) activity.binding.pickLayout, "前景色");
        View background = ScreenReader.find((View) activity.binding.actionLayout, "背景色");
        assertTrue(foreground.isShown() && foreground.getHeight() > 0 && background.isShown() && background.getHeight() > 0);
        activity.qrSize = 200;
        ((TextInputEditText) activity.binding.contentInput).setText("https://example.org/奇妙");

        // the code shows at a size another phone can scan from the screen
        ImageView qrView = (ImageView) activity.binding.qrImageView;
        float density = activity.getResources().getDisplayMetrics().density;
        assertTrue(qrView.isShown() && qrView.getHeight() >= 200 * density && qrView.getWidth() == qrView.getHeight());
        Bitmap qr = ((BitmapDrawable) qrView.getDrawable()).getBitmap();
        assertEquals(200, qr.getWidth());
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("https://example.org/奇妙", new QRCodeReader().decode(image).getText());

        // The toolbar's save item puts the code into the gallery.
        ((MaterialToolbar) activity.binding.toolbar).getMenu().performIdentifierAction(R.id.action_save, 0);
        assertEquals("二维码已保存到相册", ScreenReader.latestToast());
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());

        ((TextInputEditText) activity.binding.contentInput).setText("");
        assertNull(((ImageView) activity.binding.qrImageView).getDrawable());
    }

    /** Scan reply: a scanned web address offers copy and open; open shows it in the in-app browser, copy puts it on the clipboard. */
    @Test
    public void aScannedAddressCanBeOpenedOrCopied() {
        QRGeneratorActivity activity = Robolectric.buildActivity(QRGeneratorActivity.class).setup().get();
        Intent scan = new Intent().putExtra("result_type", 1).putExtra("result_string", "https://example.org/a");
        activity.onActivityResult(100, Activity.RESULT_OK, scan);

        String dialog = ScreenReader.latestDialog();
        assertTrue(dialog, dialog.contains("扫描结果") && dialog.contains("打开网页"));
        assertTrue(ScreenReader.clickInLatestDialog("打开网页"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://example.org/a", browser.getStringExtra("url"));

        activity.onActivityResult(100, Activity.RESULT_OK, scan);
        assertTrue(ScreenReader.clickInLatestDialog("复制"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A failed scan is told. */
    @Test
    public void aFailedScanIsTold() {
        QRGeneratorActivity activity = Robolectric.buildActivity(QRGeneratorActivity.class).setup().get();
        activity.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("result_type", 2));
        assertEquals("二维码扫描失败", ScreenReader.latestToast());
    }
}
