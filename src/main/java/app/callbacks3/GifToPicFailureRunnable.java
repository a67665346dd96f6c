/*
 * Reports a failed GIF conversion on the GIF-to-picture activity. It closes the progress dialog,
 * passes the exception to ErrorReporter with a failure prefix and the activity's self reference,
 * and clears inputUri. Both switch branches run the same steps, so mode does not change the
 * outcome.
 */
package app.callbacks3;

import app.ui3.DialogManager;

import app.report.ErrorReporter;

import com.elderex.toolbox.functions.GIFt2Pic.GifToPicActivity;

public final class GifToPicFailureRunnable implements Runnable {
    public final GifToPicActivity activity;
    public final Exception error;
    public final int mode;

    public GifToPicFailureRunnable(GifToPicActivity activity, Exception error, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Exception error = this.error;
        GifToPicActivity activity = this.activity;
        switch (mode) {
            case 0: {
                DialogManager.getInstance().dismissProgressDialog();
                ErrorReporter.report(error, new StringBuilder("转换失败："), activity.self);
                // Clearing inputUri leaves the activity with no selected input after the failure.
                activity.inputUri = null;
                break;
            }
            default: {
                DialogManager.getInstance().dismissProgressDialog();
                ErrorReporter.report(error, new StringBuilder("转换失败："), activity.self);
                activity.inputUri = null;
                break;
            }
        }
    }
}
