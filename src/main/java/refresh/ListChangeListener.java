package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh listener of the list screens: onRefresh reloads the list.
 */
public interface ListChangeListener extends SwipeRefreshLayout.OnRefreshListener {
}
