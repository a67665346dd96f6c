package af;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;

import app.widget.holder.ComponentHolder;

/**
 * Menu callback; kind tells which owner it serves. Kind 22: the menu of a ComponentHolder popup
 * (role 29), whose item click listener sits in the holder's tertiary slot.
 */
public final class b_2 implements MenuBuilder.Callback {
    public final Object owner;
    public final int kind;

    public b_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        PopupMenu.OnMenuItemClickListener listener = (PopupMenu.OnMenuItemClickListener) ((ComponentHolder) this.owner).tertiary;
        return listener != null && listener.onMenuItemClick(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }
}
