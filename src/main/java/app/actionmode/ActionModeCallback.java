package app.actionmode;

import android.view.MenuItem;

import app.menu.ActionModeMenu;

/** Callback of a support-library action mode. */
public interface ActionModeCallback {
    boolean createActionMode(ActionModeHost mode, ActionModeMenu menu);

    boolean prepareActionMode(ActionModeHost mode, ActionModeMenu menu);

    boolean actionItemClicked(ActionModeHost mode, MenuItem item);

    void destroyActionMode(ActionModeHost mode);
}
