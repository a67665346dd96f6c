package app.phonelocation;

import com.google.android.material.snackbar.Snackbar;
import app.ui3.DialogManager;

import android.view.inputmethod.InputMethodManager;

import com.elderex.toolbox.functions.phonelocation.PhoneLocationActivity;
import android.view.View;
import android.content.Context;

/**
 * Runnable whose behaviour is fixed by mode at construction. It touches views, so it has to run on
 * the main thread.
 */
public final class PhoneLocationTask implements Runnable {
    public final int mode;

    public final PhoneLocationActivity activity;

    public PhoneLocationTask(PhoneLocationActivity phoneLocationActivity, int mode) {
        this.mode = mode;
        this.activity = phoneLocationActivity;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Mode 0 raises the keyboard for the phone field, asking for an implicit show.
            // Without an input service nothing happens.
            case 0:
                PhoneLocationActivity phoneActivity = activity;
                InputMethodManager inputMethodManager = (InputMethodManager) phoneActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(phoneActivity.binding.phoneInput, InputMethodManager.SHOW_IMPLICIT);
                    return;
                }
                return;
            // Every mode other than 0 is the failure path. The loading dialog is closed, the
            // result area is hidden and the failure snackbar is shown.
            default:
                PhoneLocationActivity failedActivity = activity;
                DialogManager.getInstance().dismissLoadingDialog();
                failedActivity.binding.resultLayout.setVisibility(View.GONE);
                Snackbar.make(failedActivity.binding.rootView, "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
        }
    }
}
