/*
 * Runs one of two UI actions for IdCheckActivity, chosen by mode. Mode 0 asks for the soft
 * keyboard on the ID input. Every other mode handles a failed query: it closes the loading dialog,
 * hides the result container and shows a short error snackbar. It touches views, so it must run on
 * the main thread.
 */
package app.idcheck;

import app.ui3.DialogManager;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.idcheck.IdCheckActivity;

public final class IdCheckTask implements Runnable {
    public final int mode;
    public final IdCheckActivity activity;
    public IdCheckTask(IdCheckActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        IdCheckActivity activity = this.activity;
        switch (mode) {
            case 0:

                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // SHOW_IMPLICIT requests the keyboard without forcing it, and without an input
                    // service nothing happens.
                    imm.showSoftInput((TextInputEditText) activity.binding.hsvDivider, InputMethodManager.SHOW_IMPLICIT);
                }


                return;
            default:

                DialogManager.getInstance().dismissLoadingDialog();
                ((LinearLayout) activity.binding.hsvInput).setVisibility(View.GONE);
                Snackbar.make((CoordinatorLayout) activity.binding.inputTop, "查询失败，请稍后重试", Snackbar.LENGTH_SHORT)
                        .show();

                return;
        }
    }
}
