/*
 * Runs one of two UI actions for BrateNoActivity, chosen by mode. Mode 0 raises the soft keyboard
 * on the phone input, and every other mode ends a failed query by closing the shared loading
 * dialog and showing a short error snackbar. Because it touches views, it must run on the main
 * thread.
 */
package app.brateno;

import app.ui3.DialogManager;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.brateno.BrateNoActivity;

public final class BrateNoTask implements Runnable {

    public final int mode;
    public final BrateNoActivity activity;
    public BrateNoTask(BrateNoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        BrateNoActivity activity = this.activity;
        switch (mode) {
            case 0:

                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // SHOW_IMPLICIT asks for the keyboard without forcing it, and a null input
                    // service skips the request entirely.
                    imm.showSoftInput(activity.binding.phoneInput, InputMethodManager.SHOW_IMPLICIT);
                }


                return;
            default:

                DialogManager.getInstance().dismissLoadingDialog();
                Snackbar.make(activity.binding.coordinatorLayout, "查询失败，请稍后重试", Snackbar.LENGTH_SHORT)
                        .show();


                return;
        }
    }
}
