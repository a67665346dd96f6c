package app.autoclick;

import android.view.View;

import com.elderex.toolbox.functions.autoclick.AutoClickActivity;

/** Buttons of the task list screen: 0 the toolbar's back arrow, 1 the add button. */
public final class AutoClickButtonListener implements View.OnClickListener {
    public final int action;
    public final AutoClickActivity activity;

    public AutoClickButtonListener(AutoClickActivity autoClickActivity, int i) {
        this.action = i;
        this.activity = autoClickActivity;
    }

    @Override
    public final void onClick(View view) {
        AutoClickActivity autoClickActivity = this.activity;
        switch (this.action) {
            case 0:
                autoClickActivity.finish();
                return;
            default:
                // A new task is built on the floating panel, which needs both permissions.
                autoClickActivity.requestPermissions();
                return;
        }
    }
}
