package app.typeloader;

import androidx.appcompat.widget.Toolbar;

/**
 * Handles the clicks on the items of a toolbar's options menu.
 */
public interface OptionsMenuListener extends Toolbar.OnMenuItemClickListener {
}
