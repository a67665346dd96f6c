/*
 * Resets the screen after a failed recognition and reports the error. It is posted through the
 * activity's main handler by LanbeRiaWorker. The task dismisses the loading dialog, shows the
 * exception behind a prefix chosen by mode, shows the empty layout, hides the markdown result and
 * refreshes the menu.
 */
package app.lanberia;

import app.report.ErrorReporter;

import com.elderex.toolbox.functions.lanberia.LanbeRiaActivity;
import android.view.View;

public final class LanbeRiaErrorTask implements Runnable {
    public final Exception error;
    public final LanbeRiaActivity activity;
    public final int mode;

    public LanbeRiaErrorTask(LanbeRiaActivity activity, Exception error, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        // Mode 0 comes from LanbeRiaWorker's table-parsing failure and any other mode from its
        // read-or-network failure. The two branches differ only in the message prefix.
        switch (mode) {
            case 0:
                LanbeRiaActivity activity = this.activity;
                activity.dialogHelper.dismissLoadingDialog();
                StringBuilder sb = new StringBuilder("解析表格数据失败：");
                ErrorReporter.showError(this.error, sb, activity.self);
                // Showing linearLayout and hiding markdownView puts the screen back into the same
                // empty state that LanbeRiaWorker mode 0 uses.
                activity.binding.linearLayout.setVisibility(View.VISIBLE);
                activity.binding.markdownView.setVisibility(View.GONE);
                activity.updateMenuVisibility();
                return;
            default:
                LanbeRiaActivity activity2 = this.activity;
                activity2.dialogHelper.dismissLoadingDialog();
                StringBuilder errorPrefix = new StringBuilder("识别失败：");
                ErrorReporter.showError(this.error, errorPrefix, activity2.self);
                activity2.binding.linearLayout.setVisibility(View.VISIBLE);
                activity2.binding.markdownView.setVisibility(View.GONE);
                activity2.updateMenuVisibility();
                return;
        }
    }
}
