package app.wallpaper;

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
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

/**
 * 最新壁纸列表: the newest wallpapers, with pull-to-refresh and loading more. page is the skip
 * offset of the request; ResultUpdater kind 10 adds the size of each page to it.
 */
public class WallpaperListFragment2 extends Fragment {
    public Binding binding;
    public ContentAdapter adapter;
    public MixedListAdapter footerAdapter;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ArrayList items = new ArrayList<>();
    public int page = 0;
    public boolean hasMore = true;
    public boolean loading = false;

    /** The refresh-list layout that WallpaperListFragment uses, under the names this list reads. */
    public static final class Binding {
        public final ViewGroup root;
        public final ProgressBar progressBar;
        public final loadMoreRecyclerView recyclerView;
        public final SwipeRefreshLayout swipeRefreshLayout;
        public final View emptyView;

        public Binding(RecyclerRefreshBinding binding) {
            this.root = binding.root;
            this.progressBar = binding.progressBar;
            this.recyclerView = binding.recyclerView;
            this.swipeRefreshLayout = binding.refreshLayout;
            this.emptyView = binding.emptyText;
        }
    }

    /**
     * refresh false starts over at offset 0 (the progress bar shows unless the refresh spinner
     * does); true asks for the next page at the current offset.
     */
    public final void loadPage(boolean refresh) {
        if (loading) return;
        loading = true;
        if (!refresh) {
            page = 0;
            if (!binding.swipeRefreshLayout.isRefreshing()) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }
            binding.emptyView.setVisibility(View.GONE);
        } else {
            binding.recyclerView.showLoadMore();
        }
        String url = "http://service.picasso.adesk.com/v1/vertical/vertical?limit=20&skip=" + page + "&adult=false&first=1&order=new";
        HttpClient.getInstance().get(url, new WallpaperListCallback(this, refresh));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new Binding(RecyclerRefreshBinding.inflate(inflater, container));
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setup(requireContext(), binding.root);
        int spanCount = android.support.v4.media.session.UiHelpers.isLandscape(requireContext()) ? 3 : 2;
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));
        adapter = new ContentAdapter(this, 5);
        footerAdapter = new MixedListAdapter(adapter);
        footerAdapter.setFooter(binding.recyclerView.getFooter());
        binding.recyclerView.setAdapter(footerAdapter);
        binding.swipeRefreshLayout.setColorSchemeColors(CommonUtils.resolveIntAttr(requireContext(), 2130970033, Color.BLUE));
        binding.swipeRefreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 27));
        binding.recyclerView.addOnScrollListener(new PagingScrollListener(this, 12));
        loadPage(false);
    }
}
