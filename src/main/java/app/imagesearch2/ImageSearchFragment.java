/*
 * Shows image search results for the current keyword in a three-column grid, with pull-to-refresh
 * and a load-more footer, fetching pages from one of two search endpoints chosen by useBaidu.
 * onCreateView binds the four views the layout must contain, and onViewCreated wires the adapters
 * and listeners. loadImages sends a GET request whose ResponseHandler receives this fragment. The
 * page, items, canLoadMore and loading fields are public so that helper classes such as
 * SearchResultTask can update them when a request ends.
 */
package app.imagesearch2;

import app.adapter.ResponseHandler;

import app.binding.RecyclerRefreshBinding;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.toolbox.R;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

import http.HttpClient;
import app.emoji.ContentAdapter;
import app.adapter3.MixedListAdapter;
import views.ViewFinder;
import app.theme2.CommonUtils;
import app.ui.handlers2.MultiClickListener;
import app.listing.PagingScrollListener;

public final class ImageSearchFragment extends Fragment {
    /**
     * Chooses which of the two search endpoints loadImages requests. The arguments keep it, so a
     * page that the framework rebuilds after a restore reads it back when its view is created.
     */
    public boolean useBaidu;
    /**
     * Posts work to the main thread, where view updates must run.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RecyclerRefreshBinding binding;
    public ContentAdapter adapter;
    public MixedListAdapter loadMoreAdapter;
    /**
     * Results shown so far; SearchResultTask shows the empty text only while this list is empty.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Sent as the page query value of the next request, starting at 1.
     */
    public int page = 1;
    /**
     * Cleared by SearchResultTask in its mode 0 branch.
     */
    public boolean canLoadMore = true;
    /**
     * Set by loadImages and cleared by SearchResultTask once a request finishes; while it is set,
     * loadImages does nothing.
     */
    public boolean loading = false;
    public String keyword = "";

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; useBaidu is
     * then restored from the saved arguments in onViewCreated.
     */
    public ImageSearchFragment() {
    }

    /**
     * The flag is written both to the field and to the arguments bundle, so it survives the
     * fragment being recreated.
     */
    public ImageSearchFragment(boolean useBaiduApi) {
        this.useBaidu = useBaiduApi;
        Bundle arguments = new Bundle();
        arguments.putBoolean("useBaidu", useBaiduApi);
        setArguments(arguments);
    }

    /**
     * Returns at once while a request is still in flight, so two requests can never overlap.
     */
    public final void loadImages(boolean isLoadMore) {
        if (loading) return;
        loading = true;

        // 显示加载状态
        if (!isLoadMore) {
            // On a first-page load, the centre spinner appears only if the swipe spinner is not
            // already showing, so only one indicator is visible at a time.
            if (!this.binding.refreshLayout.isRefreshing()) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }
            binding.emptyText.setVisibility(View.GONE);
        } else {
            // A load-more request shows progress in the list footer instead of the centre spinner.
            binding.recyclerView.startLoading();
        }

        // 构建API URL
        String apiUrl;
        // Only the page number and the keyword change between requests, and the keyword is
        // URL-encoded, so "cat dog" is sent as "cat%20dog".
        if (useBaidu) {
            // 百度图片API
            apiUrl = "https://cn.apihz.cn/api/img/apihzbqbbaidu.php?id=YOUR_API_ID&key=YOUR_API_KEY&limit=60&page=" + page + "&words=" + Uri.encode(keyword);
        } else {
            // 搜狗图片API
            apiUrl = "https://cn.apihz.cn/api/img/apihzbqbsougou.php?id=YOUR_API_ID&key=YOUR_API_KEY&limit=60&page=" + page + "&words=" + Uri.encode(keyword);
        }

        // 发送请求
        HttpClient.getClient().get(apiUrl, new ResponseHandler(this, 21, isLoadMore));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the parent; the fragment framework adds the returned root
        // itself.
        View root = layoutInflater.inflate(R.layout.layout_refresh_recycler, viewGroup, false);
        // missingId always names the view currently being looked up. If, for example, the recycler
        // view is absent, it holds R.id.recyclerView when the exception below is thrown.
        int missingId = R.id.progressBar;
        View progressBar = ViewFinder.findView(root, R.id.progressBar);
        if (progressBar != null) {
            missingId = R.id.recyclerView;
            View recyclerView = ViewFinder.findView(root, R.id.recyclerView);
            if (recyclerView != null) {
                missingId = R.id.refreshLayout;
                View refreshLayout = ViewFinder.findView(root, R.id.refreshLayout);
                if (refreshLayout != null) {
                    missingId = R.id.empty_text;
                    View emptyText = ViewFinder.findView(root, R.id.empty_text);
                    if (emptyText != null) {
                        this.binding = new RecyclerRefreshBinding(
                                (CoordinatorLayout) root,
                                (ProgressBar) progressBar,
                                (loadMoreRecyclerView) recyclerView,
                                (SwipeRefreshLayout) refreshLayout,
                                (TextView) emptyText
                        );
                        return root;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; the message names that view's
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Reading the flag from the arguments makes a restored instance, built with the
        // no-argument constructor, use the same endpoint as before.
        this.useBaidu = requireArguments().getBoolean("useBaidu");

        // 设置页脚
        binding.recyclerView.setupFooter(requireContext(), binding.root);

        // 设置RecyclerView
        requireContext();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(binding.recyclerView.getContext(), 3));
        this.adapter = new ContentAdapter(this, 7);
        // The RecyclerView gets the MixedListAdapter, which wraps the ContentAdapter and also
        // carries the footer.
        this.loadMoreAdapter = new MixedListAdapter(adapter);

        // 添加footer
        loadMoreAdapter.setFooter(binding.recyclerView.getFooter());
        binding.recyclerView.setAdapter(loadMoreAdapter);

        // 设置下拉刷新
        binding.refreshLayout.setColorSchemeColors(CommonUtils.resolveIntAttr(requireContext(), R.attr.colorPrimary, Color.BLUE));
        // The refresh spinner takes the theme's colorPrimary, with blue as the fallback. A pull
        // gesture goes to a MultiClickListener, and the scroll listener added next receives this
        // fragment too.
        binding.refreshLayout.setOnRefreshListener(new MultiClickListener(this, 8));

        // 设置滚动监听
        binding.recyclerView.addOnScrollListener(new PagingScrollListener(this, 14));
    }
}
