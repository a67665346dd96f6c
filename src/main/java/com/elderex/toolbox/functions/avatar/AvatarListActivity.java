/*
 * Shows one avatar category as a paged grid. onCreate reads categoryId and categoryName from the
 * Intent and finishes early when the ID is missing. Otherwise it sets up the toolbar, a load-more
 * RecyclerView whose footer comes through a MixedListAdapter wrapping the avatar adapter,
 * pull-to-refresh and a PagingScrollListener, then loads the first page. loadAvatars is the single
 * entry for both a fresh load and a next page; it is guarded by the loading flag and hands the
 * response to an AvatarListCallback.
 */
package com.elderex.toolbox.functions.avatar;

import app.binding.RefreshListBinding;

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

import views.ViewFinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.elderex.toolbox.R;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import app.emoji.ContentAdapter;

import java.util.ArrayList;

import app.avatar.AvatarListCallback;

import app.adapter3.MixedListAdapter;

import app.listing.PagingScrollListener;

import app.ui.handlers2.MultiClickListener;

import app.util.AppUtils;

import app.theme2.CommonUtils;

import http.HttpClient;

import app.text.UrlBuilder;

public class AvatarListActivity extends ThemedActivity {

    public RefreshListBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList avatars = new ArrayList<>();
    public ContentAdapter avatarAdapter;
    public MixedListAdapter footerAdapter;

    public String categoryId;

    public String categoryName;

    /**
     * Zero-based page index. loadAvatars turns it into a skip offset of page times 24 and resets
     * it to 0 on a fresh load, but does not advance it itself.
     */
    public int page = 0;

    public boolean hasMore = true;
    /**
     * Set true when a request starts; while it is true, loadAvatars returns at once. This class
     * only sets the flag and never clears it.
     */
    public boolean loading = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558447, null, false);
        int missingId = 2131361955;
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131363694;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131363694);
            if (progressBar != null) {
                missingId = 2131363945;
                loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(view, 2131363945);
                if (recyclerView != null) {
                    missingId = 2131364258;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(view, 2131364258);
                    if (refreshLayout != null) {
                        missingId = 2131364318;
                        TextView statusText = (TextView) ViewFinder.findChildViewById(view, 2131364318);
                        if (statusText != null) {
                            missingId = 2131364469;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                            if (toolbar != null) {
                                CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                binding = new RefreshListBinding(rootLayout, progressBar, recyclerView, refreshLayout, statusText, toolbar);
                                setContentView(rootLayout);

                                // 获取传递的参数
                                Intent intent = getIntent();
                                categoryId = intent.getStringExtra("categoryId");
                                categoryName = intent.getStringExtra("categoryName");

                                // A null or empty ID shows a toast and finishes before the
                                // toolbar, the adapters or any request are set up.
                                if (categoryId == null || categoryId.isEmpty()) {
                                    AppUtils.showFadingToast(this,"分类ID为空");
                                    finish();
                                    return;
                                }

                                // 设置 Toolbar
                                setSupportActionBar(binding.toolbar);
                                if (getSupportActionBar() != null) {
                                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                                    // categoryName is used as the title just as it was read; it is
                                    // null if the extra was not sent.
                                    getSupportActionBar().setTitle(categoryName);
                                }

                                // setup runs on the custom RecyclerView before its layout manager
                                // and adapter are set.
                                binding.recyclerView.setup(this,binding.rootLayout);
                                // 初始化 RecyclerView
                                boolean isLargeScreen = android.support.v4.media.session.UiHelpers.isLandscape(this);
                                // Four columns in landscape, otherwise three.
                                int spanCount = isLargeScreen ? 4 : 3;
                                binding.recyclerView.setLayoutManager(new GridLayoutManager(binding.recyclerView.getContext(), spanCount));
                                avatarAdapter = new ContentAdapter(this, 10);
                                // The wrapper, not avatarAdapter, is what gets set on the
                                // RecyclerView, with the footer view taken from the RecyclerView
                                // itself.
                                footerAdapter = new MixedListAdapter(avatarAdapter);
                                footerAdapter.setFooter(binding.recyclerView.getFooter());

                                binding.recyclerView.setAdapter(footerAdapter);

                                // 设置下拉刷新
                                binding.refreshLayout.setColorSchemeColors(CommonUtils.resolveIntAttr(this, R.attr.colorPrimary, Color.BLUE));
                                binding.refreshLayout.setOnRefreshListener(new MultiClickListener(this, 24));

                                // 设置滚动监听
                                binding.recyclerView.addOnScrollListener(new PagingScrollListener(this, 15));

                                // 加载数据
                                loadAvatars(false);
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

    public final void loadAvatars(boolean loadMore) {
        // Guards against overlapping requests; for example, a scroll reaching the end while the
        // first page is still loading is ignored.
        if (loading) return;
        loading = true;

        if (!loadMore) {
            // A fresh load starts again from page 0, and the progress bar is skipped when a
            // pull-to-refresh is already showing its spinner.
            page = 0;
            if (!binding.refreshLayout.isRefreshing()) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }
            binding.statusText.setVisibility(View.GONE);
        } else {
            // A next-page load shows the RecyclerView's loading-more footer instead of the
            // progress bar.
            binding.recyclerView.showLoadingMore();
        }

        int limit = 24;
        // For example, page 0 gives skip 0, and page 2 gives skip 48.
        int skip = page * limit;

        // The 24 in this URL is written into the string, while limit above only feeds skip, so the
        // two must change together. buildUrl receives skip and the two URL fragments, and
        // categoryId is appended last, after "cid=".
        String url = UrlBuilder.buildUrl(skip,  "http://service.avatar.adesk.com/v1/avatar/avatar?limit=24&skip=", "&order=hot&cid=").append(categoryId).toString();
        // The callback receives both this activity and the loadMore flag of this request.
        HttpClient.getInstance().get(url, new AvatarListCallback(this, loadMore));
    }
}
