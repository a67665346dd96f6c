package app.namecheck;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.elderex.toolbox.functions.namecheck.NameCheckActivity;
import com.google.android.material.snackbar.Snackbar;

import app.ui3.DialogManager;

/**
 * Posted to the main thread when the name check could not be made or read (kind 1): the loading
 * dialog closes, the result block hides and a snackbar says the request failed, like the failure
 * branch of ActivityActionRunnable 1.
 */
public final class ActivityUiRunnable implements Runnable {
    public final NameCheckActivity activity;
    public final int kind;

    public ActivityUiRunnable(NameCheckActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DialogManager.getInstance().dismissLoadingDialog();
        ((LinearLayout) activity.binding.titleText).setVisibility(View.GONE);
        Snackbar.make((CoordinatorLayout) activity.binding.rowHsl, "网络请求失败，请检查网络后重试", Snackbar.LENGTH_SHORT).show();
    }
}
