/*
 * Shows a paged list of user websites, with a sort chip as a header and a load-more footer below
 * the items. loadWebsites builds the request URL from page and sortType and passes the response to
 * a handler that is given this activity and the loadMore flag. onCreate picks a grid or a linear
 * layout, wraps the list adapter with the header and footer, and registers refresh and scroll
 * listeners built with this activity. It then fetches the first page.
 */
package com.elderex.toolbox.functions.userwebsite;

import app.list.ToolboxAdapter;

import app.adapter.ResponseHandler;

import app.binding.ListPageBinding;

import app.ThemedActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;

import http.HttpClient;

import app.widget.holder.ComponentHolder;

import app.adapter3.MixedListAdapter;

import app.listing.PagingScrollListener;

import app.userwebsite.UserWebsiteClickListener;

import app.userwebsite.UserWebsiteCallbacks;

import app.theme2.CommonUtils;

public class UserWebsiteActivity extends ThemedActivity {
    public ListPageBinding binding;
    public ToolboxAdapter adapter;
    public ComponentHolder headerBinding;
    public String sortTitle = "最多使用";
    public int sortType = 0;

    public int page = 0;
    public boolean isLoading = false;
    /**
     * A fresh load resets page to 1, and a load-more increments it. Starting from 0, the first
     * call therefore requests page 1, and later load-mores ask for 2, 3 and so on. The refresh
     * spinner is shown only when the progress bar is not already visible.
     */
    public void loadWebsites(boolean loadMore) {
        if (!loadMore) {
            page = 1;
            if (binding.progressBar.getVisibility() != View.VISIBLE) {
                binding.refreshLayout.setRefreshing(true);
            }
        } else {
            page++;
            binding.loadMoreList.showLoadMore();
        }

        // sortType goes into the query as it stands, so a changed sort only takes effect on the
        // next call.
        String url = "https://api.sitelist.example/api3/tool/api/getUserWebsiteList?page=" + page+"&sort="+sortType;

        HttpClient.getInstance().get(url, new ResponseHandler(this, 14, loadMore));
    }
    public final Handler handler = new Handler();
    public final ArrayList items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListPageBinding.inflateVariant(getLayoutInflater());
        setContentView(binding.rootLayout);

        // Initialize Header
        headerBinding = ComponentHolder.inflate(getLayoutInflater());
        ((Chip) headerBinding.primary).setText(sortTitle);
        ((com.google.android.material.chip.Chip) headerBinding.primary).setOnClickListener(new UserWebsiteClickListener(this, 1));

        binding.loadMoreList.setup(self, binding.rootLayout);

        // In landscape the list uses a two-column grid; otherwise it uses a single vertical
        // column.
        if (android.support.v4.media.session.UiHelpers.isLandscape(self)) {
            baseGridLayoutManager gridLayoutManager = new baseGridLayoutManager(2);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.loadMoreList.setLayoutManager(gridLayoutManager);
        } else {
            baseLinearLayoutManager linearLayoutManager = new baseLinearLayoutManager();
            binding.loadMoreList.setLayoutManager(linearLayoutManager);
        }


        adapter = new ToolboxAdapter(this, 26);
        // Adapter for Header + Content
        MixedListAdapter concatAdapter = new MixedListAdapter(adapter);
        // The sort chip's container becomes the first row and the load-more footer the last,
        // around the items of the wrapped adapter.
        concatAdapter.setHeader((android.widget.HorizontalScrollView) headerBinding.delegate);
        // 底部提示加载更多
        concatAdapter.setFooter(binding.loadMoreList.getFooter());
        binding.loadMoreList.setAdapter(concatAdapter);

        // The refresh spinner colour comes from a theme attribute, with blue used when the
        // attribute cannot be resolved.
        int colorPrimaryDark = CommonUtils.resolveIntAttr(self, 2130970033,
                Color.BLUE);
        binding.refreshLayout.setColorSchemeColors(colorPrimaryDark);
        binding.refreshLayout.setOnRefreshListener(new UserWebsiteCallbacks(this));
        binding.loadMoreList.addOnScrollListener(new PagingScrollListener(this, 8));
        binding.progressBar.setVisibility(View.INVISIBLE);
        binding.refreshLayout.setVisibility(View.VISIBLE);

        // The progress bar is visible when loadWebsites runs, so the first load skips the
        // pull-to-refresh spinner.
        binding.progressBar.setVisibility(View.VISIBLE);
        loadWebsites(false);

        binding.toolbar.setNavigationOnClickListener(new UserWebsiteClickListener(this, 0));
    }
}
