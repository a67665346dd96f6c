/*
 * Applies a bitmap produced off the main thread to the image-to-Base64 screen and closes its
 * loading dialog; run() touches views, so it belongs on the main thread. The two-argument
 * constructor sets mode 1, which installs a picked image, shows it and clears the text box. The
 * three-argument constructor sets mode 0 for a decoded Base64 result, which also reports success
 * or failure and re-enables the convert and decode buttons.
 */
package app.textwatch;

import app.ui3.DialogManager;
import app.util.AppUtils;

import android.graphics.Bitmap;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.functions.imagetobase64.ImageToBase64Activity;

public final class BitmapUpdater implements Runnable {
    public final int mode;
    public final ImageToBase64Activity activity;
    public final Bitmap bitmap;

    public BitmapUpdater(ImageToBase64Activity activity, Bitmap bitmap) {
        this.mode = 1;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    public BitmapUpdater(ImageToBase64Activity activity, Bitmap bitmap, String str) {
        this.mode = 0;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Bitmap bitmap = this.bitmap;
        ImageToBase64Activity imageToBase64Activity = this.activity;
        switch (mode) {
            case 0:
                // A null bitmap here means decoding produced nothing; both outcomes still go on to
                // dismissing the dialog and enabling the buttons.
                if (bitmap != null) {
                    Bitmap previous = imageToBase64Activity.selectedBitmap;
                    // The old bitmap is recycled before the field is overwritten, freeing its
                    // pixels now instead of at garbage collection; the isRecycled check keeps it
                    // from being recycled twice.
                    if (previous != null && !previous.isRecycled()) {
                        imageToBase64Activity.selectedBitmap.recycle();
                    }
                    imageToBase64Activity.selectedBitmap = bitmap;
                    imageToBase64Activity.showPreview(bitmap);
                    AppUtils.showFadingToast(imageToBase64Activity.context, "Base64编码已转换为图片");
                } else {
                    AppUtils.showFadingToast(imageToBase64Activity.context, "无效的Base64编码，无法转换为图片");
                }
                DialogManager.getInstance().dismissLoadingDialog();
                imageToBase64Activity.binding.convertButton.setEnabled(true);
                imageToBase64Activity.binding.decodeButton.setEnabled(true);
                return;
            default:
                // Unlike mode 0, the previous bitmap is not recycled here and the buttons are left
                // as they are.
                imageToBase64Activity.selectedBitmap = bitmap;
                imageToBase64Activity.showPreview(bitmap);
                imageToBase64Activity.binding.inputText.setText("");
                DialogManager.getInstance().dismissLoadingDialog();
                return;
        }
    }
}
