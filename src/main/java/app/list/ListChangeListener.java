package app.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh listener of the merged handlers, whose run() does the reload of their kind.
 */
public interface ListChangeListener extends SwipeRefreshLayout.OnRefreshListener {

    void run();

    @Override
    default void onRefresh() {
        run();
    }
}
