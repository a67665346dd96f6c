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
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

/**
 * The Unsplash tab of the wallpaper screen: photos of a topic, with pull-to-refresh and loading
 * more. page is the next page to request (from 1); ResultUpdater kind 8 advances it after each
 * non-empty page and clears hasMore on the first empty one.
 */
public class TopicPhotosFragment extends Fragment {
    public Binding binding;
    public ContentAdapter adapter;
    public MixedListAdapter footerAdapter;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList items = new ArrayList<>();
    public int page = 1;
    public boolean hasMore = true;
    public boolean loading = false;

    /** The refresh-list layout that WallpaperListFragment uses, under the names this list reads. */
    public static final class Binding {
        public final ViewGroup root;
        public final ProgressBar progressBar;
        public final loadMoreRecyclerView recyclerView;
        public final SwipeRefreshLayout swipeRefreshLayout;
        public final SwipeRefreshLayout refreshLayout;
        public final View emptyView;
        public final StateHelper stateHelper;

        public Binding(RecyclerRefreshBinding binding) {
            this.root = binding.root;
            this.progressBar = binding.progressBar;
            this.recyclerView = binding.recyclerView;
            this.swipeRefreshLayout = binding.refreshLayout;
            this.refreshLayout = binding.refreshLayout;
            this.emptyView = binding.emptyText;
            this.stateHelper = new StateHelper(binding.recyclerView);
        }
    }

    /** The list's loading-more state; hide ends it, as a finished page does. */
    public static final class StateHelper {
        public final loadMoreRecyclerView recyclerView;

        public StateHelper(loadMoreRecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public void hide() {
            recyclerView.finishLoadMore();
        }
    }

    /**
     * loadmore false replaces the list with the current page (the progress bar shows unless the
     * refresh spinner does); true adds the current page after the loaded ones.
     */
    public final void loadPhotos(boolean loadmore) {
        if (loading) return;
        loading = true;
        if (!loadmore) {
            if (!binding.refreshLayout.isRefreshing()) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }
            binding.emptyView.setVisibility(View.GONE);
        } else {
            binding.recyclerView.showLoadMore();
        }
        String url = "https://api.unsplash.com/topics/wallpapers/photos?page=" + page + "&per_page=20&client_id=YOUR_ACCESS_KEY";
        HttpClient.getInstance().get(url, new ResponseHandler(this, 18, loadmore));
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
        adapter = new ContentAdapter(this, 2);
        footerAdapter = new MixedListAdapter(adapter);
        footerAdapter.setFooter(binding.recyclerView.getFooter());
        binding.recyclerView.setAdapter(footerAdapter);
        binding.refreshLayout.setColorSchemeColors(CommonUtils.resolveIntAttr(requireContext(), 2130970033, Color.BLUE));
        binding.refreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 24));
        binding.recyclerView.addOnScrollListener(new PagingScrollListener(this, 10));
        loadPhotos(false);
    }
}
