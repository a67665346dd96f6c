package menu;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Told about a panel menu's presenter events: a menu closing (allMenusAreClosing says whether its
 * parents close too) and a menu or submenu opening (true when handled).
 */
public interface ChangeListener {
    void onMenuStateChanged(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onMenuOpened(MenuBuilder menu);
}
