package app.typeloader;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Asked to open a sub menu; returns whether it was handled.
 */
public interface MenuPresenter {
    boolean openMenu(MenuBuilder menuBuilder);
}
