package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Reaches ActionMenuView's package-private callbacks from outside this package: the menu builder
 * callback and the item click listener set on it (by its Toolbar, for a toolbar's menu view).
 */
public final class ActionMenuViewAccess {
    private ActionMenuViewAccess() {
    }

    public static MenuBuilder.Callback menuBuilderCallback(ActionMenuView menuView) {
        return menuView.mMenuBuilderCallback;
    }

    public static ActionMenuView.OnMenuItemClickListener onMenuItemClickListener(ActionMenuView menuView) {
        return menuView.mOnMenuItemClickListener;
    }
}
