/*
 * Finishes an analysis request on the medicine-analysis screen once the request has returned: kind
 * 0 shows the returned markdown as the result, and any other kind reports the message as a
 * failure. Both paths first take the pending callback off the handler and close the dialog chosen
 * by flags[0], so the waiting UI ends before the outcome is shown. The host's tertiary object must
 * be the MedicineAnalysisActivity.
 */
package app.medicine.callbacks;

import android.os.Handler;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.medicineanalysis.MedicineAnalysisActivity;

import app.report.ErrorReporter;
import app.text.StringUtils;
import app.ui.dispatch.ActionRunnable;
import app.ui3.DialogManager;
import app.widget.holder.ComponentHolder;
import android.view.View;

public final class AnalysisTaskRunnable implements Runnable {
    public final int kind;

    public final ActionRunnable callback;

    public final ComponentHolder host;

    public final Handler handler;
    public final String message;
    /**
     * Only index 0 is read: true means the loading dialog is open, false the progress dialog; the
     * array is held by reference, so whatever value it has when run() executes is what counts.
     */
    public final boolean[] flags;

    public AnalysisTaskRunnable(ComponentHolder host, Handler handler, ActionRunnable callback, boolean[] flags, String message, int kind) {
        this.kind = kind;
        this.host = host;
        this.handler = handler;
        this.callback = callback;
        this.flags = flags;
        this.message = message;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ComponentHolder reference = this.host;
        switch (i) {
            case 0:
                // Removing the callback first keeps a still-pending post of it from firing after
                // the result is in.
                this.handler.removeCallbacks(this.callback);
                if (this.flags[0]) {
                    DialogManager.getInstance().dismissLoadingDialog();
                } else {
                    DialogManager.getInstance().dismissProgressDialog();
                }
                MedicineAnalysisActivity medicineAnalysisActivity = (MedicineAnalysisActivity) reference.tertiary;
                // The markdown view becomes visible while the input layout goes INVISIBLE,
                // which keeps its space instead of collapsing it.
                medicineAnalysisActivity.markdownView.setVisibility(View.VISIBLE);
                ((LinearLayout) medicineAnalysisActivity.binding.contentLayout).setVisibility(View.INVISIBLE);
                ((MaterialToolbar) medicineAnalysisActivity.binding.toolbar).setTitle("药品分析结果");
                // The save and screenshot menu items become visible only on this success path.
                StringUtils.setMenuItemVisible((MaterialToolbar) medicineAnalysisActivity.binding.toolbar, R.id.menu_save, true);
                StringUtils.setMenuItemVisible((MaterialToolbar) medicineAnalysisActivity.binding.toolbar, R.id.menu_screenshot, true);
                medicineAnalysisActivity.markdownView.loadMarkdown(this.message);
                return;
            default:
                reference.getClass();
                this.handler.removeCallbacks(this.callback);
                if (this.flags[0]) {
                    DialogManager.getInstance().dismissLoadingDialog();
                } else {
                    DialogManager.getInstance().dismissProgressDialog();
                }
                // The message is appended after the fixed prefix and shown in the activity's self
                // context.
                ErrorReporter.reportMessage(new StringBuilder("AI分析失败："), this.message, ((MedicineAnalysisActivity) reference.tertiary).self);
                return;
        }
    }
}
