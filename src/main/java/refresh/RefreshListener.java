package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh listener whose reload() reloads the page.
 */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {

    void reload();

    @Override
    default void onRefresh() {
        reload();
    }
}
