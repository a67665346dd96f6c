/*
 * Runs follow-up UI steps for the idiom screen, chosen by mode. Mode 0 opens the soft keyboard on
 * the search input, mode 1 reports that no idiom matched, and any other mode reports a failed
 * query. Both failure modes dismiss the shared loading dialog and hide the result area before a
 * short snackbar, so an earlier result does not stay on screen.
 */
package app.idiom;

import app.ui3.DialogManager;

import android.view.inputmethod.InputMethodManager;

import com.google.android.material.snackbar.Snackbar;

import com.elderex.toolbox.functions.idiom.IdiomQueryActivity;
import android.view.View;
import android.content.Context;

public final class IdiomQueryTask implements Runnable {
    public final IdiomQueryActivity activity;
    public final int mode;

    public IdiomQueryTask(IdiomQueryActivity idiomQueryActivity, int mode) {
        this.mode = mode;
        this.activity = idiomQueryActivity;
    }

    @Override
    public final void run() {
        IdiomQueryActivity idiomQueryActivity = this.activity;
        switch (this.mode) {
            case 0:
                // SHOW_IMPLICIT marks the keyboard request as one the user did not explicitly ask
                // for.
                InputMethodManager inputMethodManager = (InputMethodManager) idiomQueryActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // The request is skipped when the input method service is unavailable.
                    inputMethodManager.showSoftInput(idiomQueryActivity.binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
                    return;
                }
                return;
            case 1:
                // getClass() throws on a null activity reference before any dialog or view is
                // touched.
                idiomQueryActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                idiomQueryActivity.binding.resultLayout.setVisibility(View.GONE);
                Snackbar.make(idiomQueryActivity.binding.rootLayout, "未找到相关成语", Snackbar.LENGTH_SHORT).show();
                return;
            default:
                idiomQueryActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                idiomQueryActivity.binding.resultLayout.setVisibility(View.GONE);
                Snackbar.make(idiomQueryActivity.binding.rootLayout, "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
                return;
        }
    }
}
