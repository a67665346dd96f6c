package app.ui;

import com.elderex.toolbox.main.library.website.WebsiteEditActivity;

import app.report.ErrorReporter;
import app.ui3.DialogManager;

/**
 * Run on the main thread of the website editor when a step fails: kind 0 reading the picked
 * icon, kind 1 sending the website. The loading dialog closes and the error is shown.
 */
public final class ErrorTask implements Runnable {
    public final WebsiteEditActivity activity;
    public final Exception error;
    public final int kind;

    public ErrorTask(WebsiteEditActivity activity, Exception error, int kind) {
        this.activity = activity;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DialogManager.getInstance().dismissLoadingDialog();
        ErrorReporter.showException(error, new StringBuilder(kind == 0 ? "图标处理失败：" : "提交失败："), activity.context);
    }
}
