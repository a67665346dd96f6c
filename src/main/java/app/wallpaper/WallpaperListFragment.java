/*
 * Shows a paged grid of the latest wallpapers with pull-to-refresh and load-more. onViewCreated
 * sets up the grid, wraps the content adapter in a footer adapter, registers the refresh and
 * scroll listeners and requests the first page. loadPage sends the HTTP request, and
 * WallpaperPageUpdater later merges the page into items and clears the loading flag, so only one
 * request is in flight at a time.
 */
package app.wallpaper;

import app.adapter.ResponseHandler;
import app.adapter3.MixedListAdapter;
import app.binding.RecyclerRefreshBinding;
import app.callbacks3.CallbackDispatcher;
import app.emoji.ContentAdapter;
import app.listing.PagingScrollListener;
import http.HttpClient;
import app.theme2.CommonUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

/**
 * 最新壁纸列表（支持下拉刷新和加载更多）
 */
public class WallpaperListFragment extends Fragment {
    /**
     * Holds the views from onCreateView until onDestroyView, which sets it back to null.
     */
    public RecyclerRefreshBinding binding;
    public ContentAdapter adapter;
    public MixedListAdapter footerAdapter;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Backing list that WallpaperPageUpdater clears or extends before notifying the adapter.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Number of the page most recently requested, starting at 1.
     */
    public int page = 1;
    /**
     * Updated by WallpaperPageUpdater from the response's page numbers, or set to false when a
     * page comes back empty.
     */
    public boolean hasMore = true;
    public boolean loading = false;

    public final void loadPage(boolean isRefresh) {
        // A call made while a request is outstanding returns at once, so repeated scroll or
        // refresh events cannot request pages in parallel.
        if (loading) return;
        loading = true;
        
        if (!isRefresh) {
            // A false flag starts over from page 1, and the progress bar stays hidden if
            // refreshLayout.isRefreshing() is already true.
            page = 1;
            if (!binding.refreshLayout.isRefreshing()) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }
            binding.emptyText.setVisibility(View.GONE);
        } else {
            // A true flag shows the footer's loading state and requests the next page, for example
            // page 4 after page 3; the counter advances before any response arrives.
            binding.recyclerView.showLoadMore();
            page++;
        }
        
        String url = "http://wallpaper-api.example:80/index/api/zuixin/page/" + page;
        // The flag is passed on to the response handler together with tag 17.
        HttpClient.getInstance().get(url, new ResponseHandler(this, 17, isRefresh));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecyclerRefreshBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until onCreateView runs again, binding is null.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.recyclerView.setup(requireContext(), binding.root);

        // 根据设备决定列数
        boolean isLargeScreen = android.support.v4.media.session.UiHelpers.isLandscape(requireContext());
        // Uses three columns when the helper reports landscape, and two otherwise.
        int spanCount = isLargeScreen ? 3 : 2;
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));

        // 创建适配器
        adapter = new ContentAdapter(this, 1);
        // The footer adapter wraps the content adapter and is the one set on the RecyclerView, so
        // the load-more footer appears after the wallpaper items.
        footerAdapter = new MixedListAdapter(adapter);
        footerAdapter.setFooter(binding.recyclerView.getFooter());
        binding.recyclerView.setAdapter(footerAdapter);

        // 设置下拉刷新
        int color = CommonUtils.resolveIntAttr(requireContext(), 2130970033, Color.BLUE);
        binding.refreshLayout.setColorSchemeColors(color);
        binding.refreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 23));

        // 滚动监听
        binding.recyclerView.addOnScrollListener(new PagingScrollListener(this, 9));

        // 首次加载
        loadPage(false);
    }
}
