/*
 * Reports a background failure on the website edit screen. Both branches first dismiss the shared
 * loading dialog, then pass the exception and a message prefix to ErrorReporter.showError. Action
 * 0 uses the image-processing prefix, and any other action uses the submission prefix.
 */
package app.ui;

import app.ui3.DialogManager;

import com.elderex.toolbox.main.library.website.WebsiteEditActivity;

import app.report.ErrorReporter;

public final class WebsiteEditErrorRunnable implements Runnable {
    public final int action;
    public final WebsiteEditActivity activity;
    public final Exception error;

    public WebsiteEditErrorRunnable(WebsiteEditActivity activity, Exception error, int action) {
        this.action = action;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Dismiss loading and show error for image processing failure
                {
                    WebsiteEditActivity self = activity;
                    Exception e = error;
                    // Dismissing before showing the error keeps the loading dialog from covering
                    // the message. DialogManager is reached through getInstance, so this closes
                    // whichever loading dialog that instance currently holds.
                    DialogManager.getInstance().dismissLoadingDialog();
                    ErrorReporter.showError(e, new StringBuilder("图片处理失败："), self.self);
                }
                break;

            default:
                // Dismiss loading and show error for submission failure
                {
                    WebsiteEditActivity self = activity;
                    Exception e = error;
                    DialogManager.getInstance().dismissLoadingDialog();
                    ErrorReporter.showError(e, new StringBuilder("提交失败："), self.self);
                }
                break;
        }
    }
}
