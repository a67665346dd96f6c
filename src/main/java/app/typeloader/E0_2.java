package app.typeloader;

import androidx.appcompat.view.menu.MenuBuilder;

/** Shape under a shrunk name, from CallbackDispatcher2 (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. Told when the pointer enters (i) or leaves (d) an item of a menu. */
public interface E0_2 {

    void i(MenuBuilder menu, o.m_2 item);

    void d(MenuBuilder menu, o.m_2 item);
}
