package com.elderex.toolbox.main.library.rank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.toolbox.R;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

/**
 * Views of the user's post list (activity_user_post): toolbar, the pull-to-refresh layout around
 * the paged list, the first-load progress bar and the empty state. The refresh layout is read as
 * both swipeRefreshLayout and refreshLayout, the progress bar as both loadingView and progressBar.
 */
public final class UserPostBinding {
    public final View rootLayout;
    public final MaterialToolbar toolbar;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final loadMoreRecyclerView recyclerView;
    public final ProgressBar loadingView;
    public final ProgressBar progressBar;
    public final EmptyBinding emptyLayout;

    /** The included empty-state layout; container is its root. */
    public static final class EmptyBinding {
        public final Object container;

        public EmptyBinding(ConstraintLayout container) {
            this.container = container;
        }
    }

    public UserPostBinding(View rootLayout, MaterialToolbar toolbar, SwipeRefreshLayout swipeRefreshLayout, loadMoreRecyclerView recyclerView, ProgressBar loadingView, EmptyBinding emptyLayout) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.refreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.progressBar = loadingView;
        this.emptyLayout = emptyLayout;
    }

    /** The exception names the first missing view. */
    public static UserPostBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_user_post, (ViewGroup) null, false);
        int[] ids = {R.id.toolbar, R.id.refreshLayout, R.id.recyclerView, R.id.progressBar, R.id.emptyLayout};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new UserPostBinding(view, (MaterialToolbar) views[0], (SwipeRefreshLayout) views[1], (loadMoreRecyclerView) views[2], (ProgressBar) views[3], new EmptyBinding((ConstraintLayout) views[4]));
    }
}
