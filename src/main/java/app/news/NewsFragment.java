/*
 * Shows one category's news list. onCreate reads the category from the arguments, onCreateView
 * builds a ListRefreshBinding once each required child view is found, and onViewCreated sets up
 * the list and pull-to-refresh and then calls loadNews. loadNews hides the panel at
 * binding.owner.target and enqueues an OkHttp request whose ResponseDispatcher holds this
 * fragment. showContent later stops both progress indicators, shows that panel again and wires its
 * button. The binding is null outside the view's lifetime.
 */
package app.news;

import app.adapter.MultiTypeAdapter;
import app.binding.ListRefreshBinding;
import app.browse.MultiActionHandler;
import app.dialog.DialogClickListener;
import app.nav.ClickHandler;
import app.theme2.CommonUtils;

import callbacks.ResponseDispatcher;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.os.Bundle;
import android.support.v4.media.session.UiHelpers;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;

/**
 * 新闻内容Fragment
 */
public class NewsFragment extends Fragment {

    /**
     * Set only in onCreateView, after all four child views are found, and cleared in
     * onDestroyView. Code that can run after the view is gone must check it for null.
     */
    public ListRefreshBinding binding;
    /**
     * Replaced by a new adapter on every onViewCreated, which also reattaches it to the
     * RecyclerView.
     */
    public MultiTypeAdapter adapter;
    /**
     * Stays 0 when there are no arguments or no category_id, and loadNews treats 0 as the general
     * feed.
     */
    public int categoryId;
    public String categoryName;

    /**
     * 静态方法：将相对URL转换为绝对URL
     *
     * @param url 原始URL
     * @return 绝对URL
     */
    public static String normalizeUrl(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }

        // 如果已经是绝对URL，直接返回
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }

        // 如果是协议相对URL（以//开头），添加https:
        if (url.startsWith("//")) {
            return "https:" + url;
        }

        // 其他相对URL，默认添加https://
        return "https://" + url;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getInt("category_id");
            categoryName = getArguments().getString("category_name");
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558842, container, false);
        // 记录当前查找的视图ID，用于缺失时的错误信息
        int id = 2131363281;
        // Views are looked up in a fixed order, and id moves to each next id before its lookup. So
        // the exception below names the first missing view.
        View stateView = ViewBindings.findChildViewById(view, 2131363281);
        if (stateView != null) {
            MultiActionHandler stateBinding = MultiActionHandler.bindView(stateView);
            id = 2131363694;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131363694);
            if (progressBar != null) {
                id = 2131363945;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363945);
                if (recyclerView != null) {
                    id = 2131363972;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131363972);
                    if (refreshLayout != null) {
                        // The inflated root itself must be a ConstraintLayout; any other root type
                        // throws ClassCastException here.
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new ListRefreshBinding(root, stateBinding, progressBar, recyclerView, refreshLayout);
                        return root;
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the recorded id into
        // a readable resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Clearing the binding drops the view references and lets showContent tell that a late network
     * callback arrived after the view was destroyed.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化RecyclerView
        adapter = new MultiTypeAdapter(this);
        // A two-column vertical grid in landscape, otherwise a single list.
        if (UiHelpers.isLandscape(requireContext())) {
            requireContext();
            baseGridLayoutManager gridLayoutManager = new baseGridLayoutManager(2);
            gridLayoutManager.setOrientation(baseGridLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            requireContext();
            baseLinearLayoutManager layoutManager = new baseLinearLayoutManager();
            binding.recyclerView.setLayoutManager(layoutManager);
        }
        binding.recyclerView.setAdapter(adapter);

        // 设置SwipeRefreshLayout
        binding.refreshLayout.setColorSchemeColors(CommonUtils.resolveIntAttr(requireContext(), 2130970033, android.graphics.Color.BLUE));
        binding.refreshLayout.setOnRefreshListener(new DialogClickListener(this, 13));
        binding.refreshLayout.setVisibility(View.VISIBLE);
        // 加载数据
        loadNews();
    }

    /**
     * Needs a live view, since binding is used here without a null check.
     */
    public final void loadNews() {
        // 非下拉刷新时显示进度条
        if (!binding.refreshLayout.isRefreshing()) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        ((ConstraintLayout) binding.owner.target).setVisibility(View.GONE);

        String apiUrl;

        // 0 selects the general endpoint, and any other id is appended unchanged as the col query
        // parameter, e.g. 5 gives col=5.
        if (categoryId == 0) {
            // 主页分类使用通用新闻接口
            apiUrl = "https://apis.tianapi.com/generalnews/index?key=YOUR_API_KEY&num=50";
        } else {
            // 其他分类使用特定新闻接口
            apiUrl = "https://apis.tianapi.com/allnews/index?key=YOUR_API_KEY&num=50&col=" + categoryId;
        }

        System.out.println("加载新闻数据 - 分类: " + categoryName);

        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(apiUrl);
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        // enqueue returns at once and the call runs on OkHttp's worker threads. The dispatcher
        // keeps this fragment, so its result may arrive after onDestroyView.
        call.enqueue(new ResponseDispatcher(this, 19));
    }


    /**
     * May run after onDestroyView, which the binding check covers. It clears both the progress bar
     * and the swipe spinner, and it sets a new ClickHandler on the button on every call.
     */
    public final void showContent() {
        // binding为null说明Fragment界面已销毁，直接返回
        if (binding == null) return;

        // 隐藏进度条
        binding.progressBar.setVisibility(View.GONE);
        // 停止刷新
        binding.refreshLayout.setRefreshing(false);

        ((ConstraintLayout) binding.owner.target).setVisibility(View.VISIBLE);
        ((MaterialButton) binding.owner.source).setOnClickListener(new ClickHandler(this, 28));
    }
}
