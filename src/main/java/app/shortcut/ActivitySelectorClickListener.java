/*
 * Click handler for controls of the activity selector screen, keyed by action code. 0 closes the
 * screen. 1 acts as back, leaving search mode if it is on and closing otherwise. 2 clears the
 * search field. Any other code asks for the installed-apps permission through DialogManager, with
 * an ActionRunnable of code 2 given to requestPermissions as the callback.
 */
package app.shortcut;

import app.ui3.DialogManager;

import android.view.View;

import app.tasks.ActionRunnable;

import com.elderex.toolbox.functions.universalshortcut.ActivitySelectorActivity;

public final class ActivitySelectorClickListener implements View.OnClickListener {
    public final int action;
    public final ActivitySelectorActivity activity;

    public ActivitySelectorClickListener(ActivitySelectorActivity activitySelectorActivity, int action) {
        this.action = action;
        this.activity = activitySelectorActivity;
    }

    @Override
    public final void onClick(View view) {
        ActivitySelectorActivity activitySelectorActivity = this.activity;
        switch (this.action) {
            case 0:
                activitySelectorActivity.finish();
                return;
            case 1:
                if (activitySelectorActivity.searchMode) {
                    activitySelectorActivity.exitSearchMode();
                    return;
                } else {
                    activitySelectorActivity.finish();
                    return;
                }
            case 2:
                // Setting empty text counts as an edit, so any text watcher on the field reacts as
                // it would to the user clearing it.
                activitySelectorActivity.searchField.setText("");
                return;
            default:
                activitySelectorActivity.getClass();
                DialogManager dialogManager = new DialogManager(activitySelectorActivity);
                dialogManager.addPermission("com.android.permission.GET_INSTALLED_APPS");
                dialogManager.requestPermissions(new ActionRunnable(activitySelectorActivity, 2));
                return;
        }
    }
}
