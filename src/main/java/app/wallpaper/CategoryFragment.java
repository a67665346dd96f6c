package app.wallpaper;

import app.binding.RecyclerRefreshBinding;
import app.callbacks3.CallbackDispatcher;
import app.emoji.ContentAdapter;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 壁纸分类: the wallpaper categories of the picasso service (the service WallpaperDetailActivity
 * lists one category of), with pull-to-refresh. A tap on a category opens WallpaperDetailActivity
 * (ClickDispatcher kind 1).
 */
public class CategoryFragment extends Fragment {
    public Binding binding;
    public ContentAdapter adapter;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList items = new ArrayList<>();

    /** The refresh-list layout that WallpaperListFragment uses, under the names this list reads. */
    public static final class Binding {
        public final ViewGroup root;
        public final View progressBar;
        public final View recyclerView;
        public final View refreshLayout;
        public final View emptyView;

        public Binding(RecyclerRefreshBinding binding) {
            this.root = binding.root;
            this.progressBar = binding.progressBar;
            this.recyclerView = binding.recyclerView;
            this.refreshLayout = binding.refreshLayout;
            this.emptyView = binding.emptyText;
        }
    }

    /** Loads every category; the list is replaced when the answer arrives (TaskRunnable 26). */
    public final void loadCategories() {
        String url = "http://service.picasso.adesk.com/v1/vertical/category";
        HttpClient.getInstance().get(url, new CategoryCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new Binding(RecyclerRefreshBinding.inflate(inflater, container));
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
        int spanCount = android.support.v4.media.session.UiHelpers.isLandscape(requireContext()) ? 3 : 2;
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));
        adapter = new ContentAdapter(this, 3);
        recyclerView.setAdapter(adapter);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) binding.refreshLayout;
        refreshLayout.setColorSchemeColors(CommonUtils.resolveIntAttr(requireContext(), 2130970033, Color.BLUE));
        refreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 25));
        binding.progressBar.setVisibility(View.VISIBLE);
        loadCategories();
    }
}
