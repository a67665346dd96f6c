package handlers;

import app.ui3.DialogManager;

import com.elderex.toolbox.functions.antonymssynonyms.AntonymsSynonymsActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * Posted to the synonym screen when the lookup could not be made or its answer not read: the
 * loading dialog closes and a failure notice is shown.
 */
public final class ErrorRunnable implements Runnable {
    public final AntonymsSynonymsActivity activity;
    public final int kind;

    public ErrorRunnable(AntonymsSynonymsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        DialogManager.getInstance().dismissLoadingDialog();
        Snackbar.make(activity.binding.rootLayout, "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
    }
}
