/*
 * Reports a failed image download or save on the news activity. Both cases dismiss the shared
 * loading dialog, then pass the exception with a prefix to ErrorReporter.showError. News60sTask
 * posts this with code 0 to the main handler when its download throws.
 */
package news60s;

import app.ui3.DialogManager;
import app.report.ErrorReporter;

import com.elderex.toolbox.functions.news60s.News60sActivity;

public final class News60sFailureTask implements Runnable {
    // 0: image download failed, otherwise: saving failed
    public final int action;
    public final News60sActivity activity;
    public final Exception exception;

    public News60sFailureTask(News60sActivity news60sActivity, Exception exc, int i) {
        this.action = i;
        this.activity = news60sActivity;
        this.exception = exc;
    }

    @Override
    public final void run() {
        int i = this.action;
        News60sActivity news60sActivity = this.activity;
        Exception exc = this.exception;
        switch (i) {
            case 0:
                // The dialog is dismissed before the error is shown, so the error is not left
                // behind a loading dialog that stays open.
                DialogManager.getInstance().dismissLoadingDialog();
                ErrorReporter.showError(exc, new StringBuilder("图片下载失败: "), news60sActivity.self);
                return;
            default:
                DialogManager.getInstance().dismissLoadingDialog();
                ErrorReporter.showError(exc, new StringBuilder("保存失败: "), news60sActivity.self);
                return;
        }
    }
}
