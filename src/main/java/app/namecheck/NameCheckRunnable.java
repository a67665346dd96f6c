/*
 * Runs one of two deferred actions on the name-lookup screen, chosen by the mode given to the
 * constructor. Mode 0 asks for the soft keyboard on the name input. Every other mode handles a
 * failed lookup, closing the shared loading dialog, hiding the results container and showing a
 * short snackbar on the coordinator layout.
 */
package app.namecheck;

import com.google.android.material.snackbar.Snackbar;
import app.ui3.DialogManager;

import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.namecheck.NameCheckActivity;
import android.view.View;
import android.content.Context;

public final class NameCheckRunnable implements Runnable {
    public final int mode;
    public final NameCheckActivity activity;

    public NameCheckRunnable(NameCheckActivity nameCheckActivity, int mode) {
        this.mode = mode;
        this.activity = nameCheckActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only mode 0 is special, so any other value runs the failure handling.
        switch (this.mode) {
            case 0:
                NameCheckActivity activity = this.activity;
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService can return null, in which case nothing happens.
                if (inputMethodManager != null) {
                    // SHOW_IMPLICIT marks this as an implicit request, which the system may
                    // decline, for example when a hardware keyboard is attached.
                    inputMethodManager.showSoftInput((TextInputEditText) activity.binding.rowAlpha, InputMethodManager.SHOW_IMPLICIT);
                    return;
                }
                return;
            default:
                NameCheckActivity activity2 = this.activity;
                activity2.getClass();
                // On failure, the loading dialog is dismissed, the results are hidden and a short
                // snackbar is shown.
                DialogManager.getInstance().dismissLoadingDialog();
                ((LinearLayout) activity2.binding.titleText).setVisibility(View.GONE);
                Snackbar.make((CoordinatorLayout) activity2.binding.rowHsl, "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
                return;
        }
    }
}
