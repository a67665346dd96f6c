package modes;

import android.view.MenuItem;

import android.view.Menu;

/** Callback of a support-library action mode. */
public interface ActionModeCallback {
    boolean onCreateActionMode(ActionModeBase actionMode, Menu menu);

    boolean onPrepareActionMode(ActionModeBase actionMode, Menu menu);

    boolean onActionItemClicked(ActionModeBase actionMode, MenuItem menuItem);

    void onDestroyActionMode(ActionModeBase actionMode);
}
