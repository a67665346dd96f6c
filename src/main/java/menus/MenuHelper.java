package menus;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar menu helpers.
 */
public final class MenuHelper {

    private MenuHelper() {
    }

    /** Shows or hides the toolbar's menu item with the given id, if the menu has it. */
    public static void setMenuItemVisible(Toolbar toolbar, int itemId, boolean visible) {
        MenuItem item = toolbar.getMenu().findItem(itemId);
        if (item != null) {
            item.setVisible(visible);
        }
    }
}
