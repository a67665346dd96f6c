package modes;

import android.view.MenuItem;

import menus.MenuModel;

/** Callback of a support-library action mode. */
public interface ActionModeCallback {
    boolean onCreateActionMode(ActionModeBase actionMode, MenuModel menu);

    boolean onPrepareActionMode(ActionModeBase actionMode, MenuModel menu);

    boolean onActionItemClicked(ActionModeBase actionMode, MenuItem menuItem);

    void onDestroyActionMode(ActionModeBase actionMode);
}
