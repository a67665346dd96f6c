package menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/** Told when a menu's item is picked (true when handled) and when the menu is to be prepared. */
public interface MenuCallback {
    boolean onMenuItemClick(MenuBuilder menu, MenuItem item);

    void onPrepareMenu(MenuBuilder menuBuilder);
}
