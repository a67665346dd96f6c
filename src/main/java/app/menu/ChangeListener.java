package app.menu;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Told when a menu closes (allMenusAreClosing says whether its parents close too), and when a
 * shown panel is dismissed or closed.
 */
public interface ChangeListener {
    void onMenuChanged(MenuBuilder menuBuilder, boolean allMenusAreClosing);

    void onDismissed();

    void onClosed();
}
