/*
 * Handles a failure on the PDF-to-image screen. It closes the shared loading dialog, shows the
 * exception through ErrorReporter with a message prefix chosen by kind, clears the activity's
 * dialogShowing flag and finishes the activity. Being a Runnable, it carries the activity and
 * exception captured at construction to wherever it is run.
 */
package app.dispatch4;

import app.report.ErrorReporter;

import app.ThemedActivity;
import app.ui3.DialogManager;

import com.elderex.toolbox.functions.pdf2image.PdfToImageSAFActivity;

// Reports a failed conversion step and closes the screen
public final class PdfErrorRunnable implements Runnable {
    /**
     * Selects the message prefix. 1 gives the PDF-processing prefix, while 0 and every other value
     * give the conversion prefix, so the branches otherwise run the same steps.
     */
    public final int kind;
    public final PdfToImageSAFActivity activity;
    public final Exception error;

    public PdfErrorRunnable(PdfToImageSAFActivity activity, Exception error, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        Exception e = this.error;
        PdfToImageSAFActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                DialogManager.getInstance().dismissLoadingDialog();
                ThemedActivity context = activity.context;
                ErrorReporter.showError(e, new StringBuilder("转换失败: "), context);
                // dialogShowing is cleared before finish(), so the closing activity is no longer
                // marked as converting.
                activity.dialogShowing = false;
                activity.finish();
                break;
            }
            case 1: {
                DialogManager.getInstance().dismissLoadingDialog();
                ThemedActivity context = activity.context;
                // This prefix is the only difference from the other branches; ErrorReporter gets
                // it as a StringBuilder together with the exception and the activity's
                // ThemedActivity context.
                ErrorReporter.showError(e, new StringBuilder("PDF处理失败: "), context);
                activity.dialogShowing = false;
                activity.finish();
                break;
            }
            default: {
                DialogManager.getInstance().dismissLoadingDialog();
                ThemedActivity context = activity.context;
                ErrorReporter.showError(e, new StringBuilder("转换失败: "), context);
                activity.dialogShowing = false;
                activity.finish();
                break;
            }
        }
    }
}
