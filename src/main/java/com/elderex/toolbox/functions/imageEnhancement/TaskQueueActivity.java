/*
 * Shows a paged task list fetched over HTTP, with pull-to-refresh and scroll-triggered loading of
 * further pages. onCreate binds the views and wires the adapter, refresh listener and paging
 * scroll listener, then loads page 1. loadData chooses a loading indicator: the full-screen
 * progress bar for an empty list, the swipe spinner when refreshing existing items, or the
 * load-more footer. It then sends the request for the current page. ResponseHandler,
 * PagingScrollListener and ListenerDispatcher all receive this activity, so they can reach its
 * page, items, loading, hasMore and binding fields.
 */
package com.elderex.toolbox.functions.imageEnhancement;

import app.dispatch8.TaskQueueClickListener;
import app.list.ToolboxAdapter;
import app.ThemedActivity;
import app.dispatch4.ListenerDispatcher;
import ui.support.CallbackHolder;
import app.browse.MultiActionHandler;
import http.HttpClient;
import app.listing.PagingScrollListener;
import app.adapter.ResponseHandler;
import app.typeloader.TypeDeserializer;
import views.ViewFinder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

public class TaskQueueActivity extends ThemedActivity {
    public ToolboxAdapter adapter;
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList items = new ArrayList<>();
    /**
     * Reset to 1 on every refresh. loadData never advances it, so a load-more request asks for
     * whatever page is already set here.
     */
    public int page = 1;
    public boolean loading = false;
    /** Set from each page's "hashmore"; the list loads the next page only while it is true. */
    public boolean hasMore;
    /**
     * Holds the bound views in generic fields, so each use casts a field back to the view type it
     * was built from in onCreate.
     */
    public TypeDeserializer binding;

    public static final int DEFAULT_TYPE = 0;

    public final void loadData(boolean loadMore) {
        if (!loadMore) {
            this.page = 1;
            // The full-screen progress bar replaces the list only when there is nothing to show.
            // With items present, the list stays visible under the swipe spinner.
            if (this.items.isEmpty()) {
                ((ProgressBar) binding.holder).setVisibility(View.VISIBLE);
                ((loadMoreRecyclerView) binding.loader).setVisibility(View.GONE);
            } else {
                ((SwipeRefreshLayout) binding.listing).setRefreshing(true);
            }
        } else {
            ((loadMoreRecyclerView) binding.loader).showLoadMore();
        }
        // The page number is the only query parameter.
        String url = "https://api.service.example/api5/task/queue?page=" + this.page;
        HttpClient requestHelper = HttpClient.getInstance();
        // The handler is given the loadMore flag along with this activity.
        requestHelper.get(url, new ResponseHandler(this, 13, loadMore));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind views; a missing required view fails fast
        View view = getLayoutInflater().inflate(2131558671, null, false);
        TypeDeserializer inflatedBinding = null;
        // Tracks the ID being checked, so the exception below names the first missing view.
        int missingId = 2131361955;
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131363264;
            View includeLayoutView = ViewFinder.findChildViewById(view, 2131363264);
            if (includeLayoutView != null) {
                // Both included layouts are bound to their own binding objects before the
                // remaining views are looked up.
                CallbackHolder includeLayoutBinding = CallbackHolder.bind(includeLayoutView);
                missingId = 2131363265;
                View includeView = ViewFinder.findChildViewById(view, 2131363265);
                if (includeView != null) {
                    MultiActionHandler includeViewBinding = MultiActionHandler.bindView(includeView);
                    missingId = 2131363694;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131363694);
                    if (progressBar != null) {
                        missingId = 2131363945;
                        loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(view, 2131363945);
                        if (recyclerView != null) {
                            missingId = 2131364258;
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(view, 2131364258);
                            if (swipeRefreshLayout != null) {
                                missingId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                                if (toolbar != null) {
                                    inflatedBinding = new TypeDeserializer((CoordinatorLayout) view, includeLayoutBinding, includeViewBinding, progressBar, recyclerView, swipeRefreshLayout, toolbar, 20);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (inflatedBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = inflatedBinding;
        setContentView(view);
        ((MaterialToolbar) binding.cache).setNavigationOnClickListener(new TaskQueueClickListener(this, 0));
        ((MaterialToolbar) binding.cache).setTitle("任务队列");
        ((loadMoreRecyclerView) binding.loader).setup(this, (CoordinatorLayout) binding.primary);
        ((loadMoreRecyclerView) binding.loader).setLayoutManager(new LinearLayoutManager(this));
        ((loadMoreRecyclerView) binding.loader).addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(this, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        this.adapter = new ToolboxAdapter(this, 25);
        ((loadMoreRecyclerView) binding.loader).setAdapter(this.adapter);
        ((SwipeRefreshLayout) binding.listing).setOnRefreshListener(new ListenerDispatcher(this, 28));
        ((loadMoreRecyclerView) binding.loader).addOnScrollListener(new PagingScrollListener(this, 7));
        // On first load items is empty, so the full-screen progress bar shows instead of the list.
        loadData(false);
    }
}
