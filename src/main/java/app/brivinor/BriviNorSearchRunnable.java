/*
 * Deferred UI work for a BriviNorActivity, chosen by action code. Code 0 focuses the search input
 * and asks the input method to show the keyboard. Any other code dismisses the shared loading
 * dialog and shows a short failure snackbar on the activity's root layout.
 */
package app.brivinor;

import app.ui3.DialogManager;

import android.view.inputmethod.InputMethodManager;

import com.google.android.material.snackbar.Snackbar;

import com.elderex.toolbox.functions.brivinor.BriviNorActivity;
import android.content.Context;

public final class BriviNorSearchRunnable implements Runnable {
    public final BriviNorActivity activity;
    public final int action;

    public BriviNorSearchRunnable(BriviNorActivity briviNorActivity, int action) {
        this.action = action;
        this.activity = briviNorActivity;
    }

    @Override
    public final void run() {
        BriviNorActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.binding.searchInput.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // If the service lookup gives null, the input still gets focus but no keyboard is
                // requested.
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(activity.binding.searchInput, InputMethodManager.SHOW_FORCED);
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    return;
                }
                return;
            default:
                activity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                Snackbar.make(activity.binding.rootLayout, "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
                return;
        }
    }
}
