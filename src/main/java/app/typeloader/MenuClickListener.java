package app.typeloader;

import androidx.appcompat.widget.Toolbar;

/**
 * Handles the clicks on a toolbar's menu items.
 */
public interface MenuClickListener extends Toolbar.OnMenuItemClickListener {
}
