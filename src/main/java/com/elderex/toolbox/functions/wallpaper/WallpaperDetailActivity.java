/*
 * Shows one wallpaper category as a paged grid, with pull-to-refresh and loading on scroll.
 * onCreate checks six required views and reads categoryId and categoryName from the launching
 * intent, closing at once if the ID is missing. It then sets up the toolbar, a grid adapter with a
 * footer and the refresh and scroll listeners, and calls loadPage for the first time. loadPage
 * builds the request URL from categoryId and page and passes the response to
 * WallpaperDetailCallback. loading stops overlapping requests.
 */
package com.elderex.toolbox.functions.wallpaper;

import app.binding.RefreshListBinding;

import views.ViewFinder;

import app.ThemedActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import app.emoji.ContentAdapter;

import java.util.ArrayList;

import http.HttpClient;

import app.wallpaper.WallpaperDetailCallback;

import app.adapter3.MixedListAdapter;
import app.callbacks3.CallbackDispatcher;
import app.listing.PagingScrollListener;
import app.theme2.CommonUtils;
import app.util.AppUtils;

public class WallpaperDetailActivity extends ThemedActivity {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public RefreshListBinding binding;
    public String categoryId;
    public String categoryName;

    public MixedListAdapter adapter;
    public ContentAdapter contentAdapter;
    public final ArrayList items = new ArrayList<>();

    /**
     * Sent as the skip query value. A load with refresh false resets it to 0; loadPage never
     * advances it itself.
     */
    public int page = 0;
    public boolean hasMore = true;
    /**
     * While this is true, loadPage returns at once, so no new request starts until something sets
     * it back to false.
     */
    public boolean loading = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558709, null, false);
        // Holds the ID being checked at each step, so the exception below names the first view
        // that is missing.
        int missingId = 2131361955;
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131363694;
            ProgressBar progressFirst = (ProgressBar) ViewFinder.findChildViewById(view, 2131363694);
            if (progressFirst != null) {
                missingId = 2131363945;
                loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(view, 2131363945);
                if (recyclerView != null) {
                    missingId = 2131364258;
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.findChildViewById(view, 2131364258);
                    if (swipeRefresh != null) {
                        missingId = 2131364318;
                        TextView statusFooter = (TextView) ViewFinder.findChildViewById(view, 2131364318);
                        if (statusFooter != null) {
                            missingId = 2131364469;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                            if (toolbar != null) {
                                CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                binding = new RefreshListBinding(rootLayout, progressFirst, recyclerView, swipeRefresh, statusFooter, toolbar);
                                setContentView(rootLayout);

                                // 获取传入的参数
                                Intent intent = getIntent();
                                // Both extras may be absent. Only categoryId is checked, because
                                // the request URL is built from it.
                                categoryId = intent.getStringExtra("categoryId");
                                categoryName = intent.getStringExtra("categoryName");

                                // Without a category ID no request can be built, so the screen
                                // shows a toast and closes before any other setup or request.
                                if (categoryId == null || categoryId.isEmpty()) {
                                    AppUtils.showFadingToast(this, "分类ID为空");
                                    finish();
                                    return;
                                }

                                // 设置Toolbar
                                setSupportActionBar(binding.toolbar);
                                if (getSupportActionBar() != null) {
                                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                                    getSupportActionBar().setTitle(categoryName);
                                }

                                // 初始化适配器
                                binding.recyclerView.init(this, binding.rootLayout);

                                // 计算列数
                                int spanCount = android.support.v4.media.session.UiHelpers.isLandscape(this) ? 3 : 2;
                                // The grid uses three columns in landscape and two in portrait.
                                binding.recyclerView.setLayoutManager(new GridLayoutManager(binding.recyclerView.getContext(), spanCount));
                                contentAdapter = new ContentAdapter(this,4);
                                adapter = new MixedListAdapter(contentAdapter);
                                // The footer comes from the recycler view itself, so the list and
                                // the adapter share one footer view.
                                adapter.setFooter(binding.recyclerView.getFooter());
                                binding.recyclerView.setAdapter(adapter);

                                // 下拉刷新
                                binding.refreshLayout.setColorSchemeColors(CommonUtils.resolveIntAttr(this, 2130970033, Color.BLUE));
                                binding.refreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 26));

                                // 加载更多
                                binding.recyclerView.addOnScrollListener(new PagingScrollListener(this, 11));

                                // The first load passes refresh false, which resets page to 0 and
                                // shows the full-screen progress bar.
                                loadPage(false);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With refresh false, it starts again from page 0, shows the progress bar and hides the status
     * text. With refresh true, it keeps page unchanged and calls startLoading on the list instead.
     */
    public final void loadPage(boolean refresh) {
        // A call made while a request is pending is dropped, not queued.
        if (loading) return;
        loading = true;
        if (!refresh) {
            page = 0;
            // When pull-to-refresh is already showing its spinner, the progress bar stays hidden,
            // so only one indicator shows.
            if (!binding.refreshLayout.isRefreshing()) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }
            binding.statusText.setVisibility(View.GONE);
        }else {
            binding.recyclerView.startLoading();
        }

        // Asks for 20 items and puts page straight into skip, so page 0 sends skip=0. categoryId
        // is placed in the path exactly as given.
        String url = "http://service.picasso.adesk.com/v1/vertical/category/" + categoryId + "/vertical?limit=20&skip=" + page + "&adult=false&first=1";
        System.out.println(" = " + url);

        // The callback receives the same refresh flag, so it can tell which kind of load the
        // response belongs to.
        HttpClient.getInstance().get(url, new WallpaperDetailCallback(this, refresh));
    }
}
