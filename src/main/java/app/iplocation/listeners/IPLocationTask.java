/*
 * Runnable for IPLocationActivity whose mode selects one of two jobs. Mode 0 opens the soft
 * keyboard on the input field. Any other mode handles a failed query by closing the loading
 * dialog, hiding row5 and showing a short Snackbar.
 */
package app.iplocation.listeners;

import app.ui3.DialogManager;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.snackbar.Snackbar;

import com.elderex.toolbox.functions.iplocation.IPLocationActivity;
import android.content.Context;

/**
 * IP位置查询任务
 */
public final class IPLocationTask implements Runnable {
    public final int mode;
    public final IPLocationActivity activity;

    public IPLocationTask(IPLocationActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0 -> {
                Object systemService = this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                if (inputMethodManager != null) {
                    // SHOW_IMPLICIT asks for the keyboard without forcing it; nothing happens if
                    // the input method service is unavailable.
                    inputMethodManager.showSoftInput(this.activity.binding.input, InputMethodManager.SHOW_IMPLICIT);
                }
            }
            default -> {
                IPLocationActivity activity = this.activity;
                // The loading dialog is closed through the shared DialogManager instance before
                // row5 is hidden and the failure message is shown.
                DialogManager.getInstance().dismissLoadingDialog();
                activity.binding.row5.setVisibility(View.GONE);
                Snackbar.make(activity.binding.rootView, "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
            }
        }
    }
}
