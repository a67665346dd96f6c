/*
 * Acts as both the selection-change callback and the toolbar menu handler of
 * AdvancedFileBrowserActivity. A selection change just refreshes the toolbar. The select and
 * clear-selection menu items flip allSelected and apply it to every item that is not a directory.
 * After that the adapter, the select icon, the clicked item's title and the toolbar are all
 * refreshed.
 */
package app.browse2;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.filebrowser.AdvancedFileBrowserActivity;

import app.typeloader.MenuClickListener;

public final class SelectAllMenuListener implements ChipClickListener, MenuClickListener {
    @Override
    public final void onSelectionChanged() {
        activity.updateToolbar();

    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        AdvancedFileBrowserActivity activity = this.activity;
        activity.getClass();

        int itemId = item.getItemId();
        // Other menu ids return false, leaving the click unhandled.
        if (itemId != R.id.select && itemId != R.id.action_clear_selection){
            return false;
        }

        // In single-select mode select-all is refused, and allSelected is not changed.
        if (activity.singleSelectMode) {
            return false;
        }

        activity.allSelected = !activity.allSelected;
        for (FileItem item2 : activity.fileItems) {
            // Directories are never selected or cleared by this toggle.
            if (!item2.isDirectory) {
                item2.selected = activity.allSelected;
            }
        }
        activity.fileAdapter.notifyDataSetChanged();

        ((Toolbar) activity.binding.toolbar).getMenu().findItem(R.id.select).setIcon(activity.allSelected ? R.drawable.clear_black_24 : R.drawable.qr_scanner_black_24);
        item.setTitle(activity.allSelected ? "取消全选" : "全选");
        activity.updateToolbar();


        return true;
    }

    public final AdvancedFileBrowserActivity activity;

    public SelectAllMenuListener(AdvancedFileBrowserActivity activity) {
        this.activity = activity;
    }
}
