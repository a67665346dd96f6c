/*
 * Holds the views of a refreshable list screen: a coordinator root, a progress bar, the project's
 * load-more list, its pull-to-refresh container, a status text and a material toolbar. It only
 * stores what the constructor gets, and with no inflate method here, lookup and null checks fall
 * to whoever builds it.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

public final class RefreshListBinding {
    public final CoordinatorLayout rootLayout;
    public final ProgressBar progressBar;
    public final loadMoreRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView statusText;
    public final MaterialToolbar toolbar;

    public RefreshListBinding(CoordinatorLayout rootLayout, ProgressBar progressBar,
                               loadMoreRecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
                               TextView statusText, MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusText = statusText;
        this.toolbar = toolbar;
    }
}
