package o;

import androidx.appcompat.view.menu.MenuBuilder;

/** Told when a menu closes and when a sub-menu opens. */
public interface v_2 {

   void b(MenuBuilder menu, boolean allMenusAreClosing);

   boolean m(MenuBuilder menu);
}
