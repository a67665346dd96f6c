/*
 * Runs one of two steps on the price-history screen, chosen by the action number: 0 opens the soft
 * keyboard for the search field, and any other value reports a failed search by closing the
 * loading dialog, hiding the result area and showing a short snackbar.
 */
package pricehistory;

import app.ui3.DialogManager;

import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.pricehistory.PriceHistoryActivity;
import android.view.View;
import android.content.Context;

public final class PriceHistoryTask implements Runnable {
    public final int action;
    public final PriceHistoryActivity activity;

    public PriceHistoryTask(PriceHistoryActivity priceHistoryActivity, int action) {
        this.action = action;
        this.activity = priceHistoryActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PriceHistoryActivity priceHistoryActivity = this.activity;
        switch (this.action) {
            case 0: {
                InputMethodManager inputMethodManager = (InputMethodManager) priceHistoryActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService can return null, and in that case the keyboard is simply not
                // shown.
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput((TextInputEditText) priceHistoryActivity.binding.chart, InputMethodManager.SHOW_IMPLICIT);
                    return;
                }
                return;
            }
            default: {
                // The loading area takes no space after a failure.
                DialogManager.getInstance().dismissLoadingDialog();
                ((LinearLayout) priceHistoryActivity.binding.rootView).setVisibility(View.GONE);
                // The snackbar is anchored to the coordinator layout held in appBar and stays for
                // the short duration.
                Snackbar.make((CoordinatorLayout) priceHistoryActivity.binding.appBar, "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
