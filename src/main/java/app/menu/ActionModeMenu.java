package app.menu;

import android.view.Menu;

/** The menu of a support-library action mode. */
public interface ActionModeMenu extends Menu {
}
