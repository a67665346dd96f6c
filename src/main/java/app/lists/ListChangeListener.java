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
}
