package app.lists;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh listener of the merged handlers, whose onReset() does the reload of their
 * kind.
 */
public interface ListChangeListener extends SwipeRefreshLayout.OnRefreshListener {

    void onReset();

    @Override
    default void onRefresh() {
        onReset();
    }

    /** Told the list's new items; the merged handlers that override it leave it empty. */
    default void onItemsUpdated(java.util.ArrayList items, boolean flag) {
    }
}
