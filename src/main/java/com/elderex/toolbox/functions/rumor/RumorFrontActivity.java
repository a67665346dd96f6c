/*
 * Shows a paged list fetched over HTTP, with pull-to-refresh and load-more paging. onCreate looks
 * up every required child view and throws, naming the missing view's resource, if one is absent.
 * Otherwise it wires the list, adapter, refresh colour and listeners, then starts the first load.
 * loadData is the single fetch path: it checks the loading flag, chooses the page number, shows
 * the matching progress indicator and hands the reply to a response handler built with this
 * activity. The page and loading fields carry state from one call to the next.
 */
package com.elderex.toolbox.functions.rumor;

import app.adapter.MultiTypeAdapter;
import app.adapter.ResponseHandler;
import app.ThemedActivity;
import app.cache.ActivityFunctionAddBinding;
import click.ClickHandler;
import http.HttpClient;
import app.ui.handlers2.MultiClickListener;
import app.listing.PagingScrollListener;
import app.adapter3.MixedListAdapter;
import app.theme2.CommonUtils;
import views.ViewFinder;

import android.graphics.Color;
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

public class RumorFrontActivity extends ThemedActivity {
    /**
     * Fixed at 0 by the static initializer below.
     */
    public static final int NONE;
    public ActivityFunctionAddBinding binding;
    public MultiTypeAdapter dataHolder;
    public MixedListAdapter adapter;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One-based page number appended to the request URL. It is reset to 1 on a fresh load and
     * raised by one for each load-more.
     */
    public int page = 1;
    public boolean refreshing = false;
    /**
     * Set at the start of each request. While it is true, every further loadData call returns at
     * once without sending anything.
     */
    public boolean loading = false;

    static {
        NONE = 0;
    }

    /**
     * isMore false reloads from page 1, and true fetches the next page. For example, after the
     * first load page is 1, so a load-more call makes it 2 and requests page=2.
     */
    public final void loadData(boolean isMore) {
        if (loading) {
            return;
        }
        loading = true;
        if (!isMore) {
            page = 1;
            // When the swipe gesture already shows its own spinner, the centre progress bar stays
            // hidden so that only one indicator appears. Otherwise the bar is shown for the
            // initial load.
            if (((SwipeRefreshLayout) binding.swipeRefresh).isRefreshing()) {
                ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
            } else {
                ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
            }
        } else {
            // The page is advanced before the URL is built, so the request asks for the next page
            // rather than the current one.
            page += 1;
            ((loadMoreRecyclerView) binding.list).showLoadingFooter();
        }
        String tempUrl = "https://api.toolhub.example/api3/tool/api/getRefuteRumors?page=" + page;
        // The request goes through the shared client instance, and its reply goes to a handler
        // built from this activity, the value 20 and isMore.
        HttpClient.getInstance().get(tempUrl, new ResponseHandler(this, 20, isMore));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; it becomes the content view only after every lookup below
        // succeeds.
        View view = getLayoutInflater().inflate(2131558645, null, false);
        // 记录缺失的视图 ID，用于异常信息
        int missingId = 2131361955;
        // Each nested step sets missingId before its lookup, so when one fails the exception names
        // the first view that was not found.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131363694;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131363694);
            if (progressBar != null) {
                missingId = 2131363945;
                loadMoreRecyclerView list = (loadMoreRecyclerView) ViewFinder.findChildViewById(view, 2131363945);
                if (list != null) {
                    missingId = 2131363971;
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.findChildViewById(view, 2131363971);
                    if (swipeRefresh != null) {
                        missingId = 2131364469;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                        if (toolbar != null) {
                            CoordinatorLayout root = (CoordinatorLayout) view;
                            // The binding keeps the found views; the rest of onCreate reaches them
                            // through it.
                            binding = new ActivityFunctionAddBinding(root, progressBar, list, swipeRefresh, toolbar, 12);
                            setContentView(root);
                            ((loadMoreRecyclerView) binding.list).setup(this, (CoordinatorLayout) binding.root);
                            ((loadMoreRecyclerView) binding.list).setLayoutManager(new LinearLayoutManager(((loadMoreRecyclerView) binding.list).getContext()));
                            // The holder starts with an empty item list and this activity as host,
                            // and the adapter wraps it.
                            MultiTypeAdapter holder = new MultiTypeAdapter(23);
                            holder.items = new ArrayList<>();
                            holder.host = this;
                            dataHolder = holder;
                            adapter = new MixedListAdapter(holder);
                            adapter.setFooter(((loadMoreRecyclerView) binding.list).getFooter()); // 尾部
                            ((loadMoreRecyclerView) binding.list).setAdapter(adapter);
                            //设置下拉选项的颜色
                            ((SwipeRefreshLayout) binding.swipeRefresh).setColorSchemeColors(CommonUtils.resolveIntAttr(this, 2130970033, Color.BLUE));
                            ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new ClickHandler(this, 21));
                            ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(new MultiClickListener(this, 0));
                            ((loadMoreRecyclerView) binding.list).addOnScrollListener(new PagingScrollListener(this, 13));
                            // The first load runs as a fresh load, so it starts from page 1 with
                            // the centre progress bar shown.
                            loadData(false);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the binding means the destroyed activity no longer holds references to its
        // views.
        binding = null;
    }

}
