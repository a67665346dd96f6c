/*
 * Reports a background failure of the image-to-Base64 screen on the main thread by closing the
 * loading dialog and showing the exception through ErrorReporter with a message prefix. Modes 0
 * and 1 behave the same, re-enabling the convert and decode buttons and using the
 * conversion-failed prefix; ImageTask's encoding step posts mode 0. Any other mode uses the
 * image-loading prefix and leaves the buttons alone.
 */
package app.textwatch;

import app.ui3.DialogManager;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.functions.imagetobase64.ImageToBase64Activity;

import app.report.ErrorReporter;

public final class ExceptionNotifier implements Runnable {
    public final int mode;
    public final ImageToBase64Activity activity;
    public final Exception exception;

    public ExceptionNotifier(ImageToBase64Activity activity, Exception exception, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.exception = exception;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Exception exception = this.exception;
        ImageToBase64Activity imageToBase64Activity = this.activity;
        // Every branch dismisses the loading dialog, so a reported failure does not leave it
        // showing.
        switch (mode) {
            case 0:
                DialogManager.getInstance().dismissLoadingDialog();
                imageToBase64Activity.binding.convertButton.setEnabled(true);
                imageToBase64Activity.binding.decodeButton.setEnabled(true);
                ErrorReporter.showError(exception, new StringBuilder("转换失败："), imageToBase64Activity.context);
                return;
            case 1:
                DialogManager.getInstance().dismissLoadingDialog();
                imageToBase64Activity.binding.convertButton.setEnabled(true);
                imageToBase64Activity.binding.decodeButton.setEnabled(true);
                ErrorReporter.showError(exception, new StringBuilder("转换失败："), imageToBase64Activity.context);
                return;
            default:
                DialogManager.getInstance().dismissLoadingDialog();
                ErrorReporter.showError(exception, new StringBuilder("图片加载失败："), imageToBase64Activity.context);
                return;
        }
    }
}
