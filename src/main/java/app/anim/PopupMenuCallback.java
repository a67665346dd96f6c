package app.anim;

import android.widget.PopupMenu;

/**
 * Handles the clicks on the items of a popup menu.
 */
public interface PopupMenuCallback extends PopupMenu.OnMenuItemClickListener {
}
