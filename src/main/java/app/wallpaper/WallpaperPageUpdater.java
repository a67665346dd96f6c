/*
 * Applies one fetched page of wallpapers to WallpaperListFragment. It clears the fragment's items
 * when asked, appends the page, recomputes hasMore from the response's page numbers and refreshes
 * the adapter. It then resets the progress, refresh, empty and load-more views and clears the
 * loading flag.
 */
package app.wallpaper;

import app.adapter.ResponseHandler;

import com.elderex.toolbox.entity.wallpaper.HotWallpaperResponse;

import java.util.List;
import android.view.View;

public final class WallpaperPageUpdater implements Runnable {
    public final ResponseHandler callback;
    public final boolean clearExisting;
    public final List items;
    public final HotWallpaperResponse response;

    public WallpaperPageUpdater(ResponseHandler callback, boolean clearExisting, List items, HotWallpaperResponse response) {
        this.callback = callback;
        this.clearExisting = clearExisting;
        this.items = items;
        this.response = response;
    }

    public final void run() {
        WallpaperListFragment fragment = (WallpaperListFragment) this.callback.target;
        // A false flag empties the list first, so the page replaces the old contents; true appends
        // to them.
        if (!this.clearExisting) {
            fragment.items.clear();
        }
        List pageItems = this.items;
        if (pageItems != null && !pageItems.isEmpty()) {
            fragment.items.addAll(pageItems);
            HotWallpaperResponse response = this.response;
            // For example, current "3" with last page 5 gives true and current "5" gives false; a
            // non-numeric current page throws NumberFormatException.
            fragment.hasMore = Integer.parseInt(response.getCurrent_page()) < response.getLast_page();
        } else {
            // A null or empty page ends paging, whatever the response reports.
            fragment.hasMore = false;
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.binding.progressBar.setVisibility(View.GONE);
        fragment.binding.refreshLayout.setRefreshing(false);
        // The empty text is only ever shown here, never hidden; loadPage hides it when starting
        // over.
        if (fragment.items.isEmpty()) {
            fragment.binding.emptyText.setVisibility(View.VISIBLE);
        }
        fragment.binding.recyclerView.finishLoadMore();
        // Cleared last, so loadPage accepts a new request only after all views are reset.
        fragment.loading = false;
    }
}
