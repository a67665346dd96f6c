/*
 * Loads a list from a remote endpoint into a RecyclerView. onCreate checks each required view,
 * builds a ListScreenBinding and attaches an IxroNixAdapter, using a grid layout in landscape and
 * a linear one otherwise. It then hides the retry container and calls loadData, which sends a GET
 * whose reply goes to a CallbackDispatcher bound to this activity. The back arrow and retry button
 * use IxroNixClickListener instances that differ only in their second argument.
 */
package com.elderex.toolbox.functions.ixroNix;

import app.browse.MultiActionHandler;

import app.binding.ListScreenBinding;

import app.ThemedActivity;

import dispatch.CallbackDispatcher;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;

import app.ixronix.IxroNixAdapter;

import app.ixronix.IxroNixClickListener;

import http.HttpClient;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class IxroNixActivity extends ThemedActivity {
    /**
     * Holds the checked views; progressBar, contentHolder, recyclerView and toolbar are read here,
     * and it is set to null in onDestroy.
     */
    public ListScreenBinding binding;
    /**
     * Created in onCreate and set on the RecyclerView before the first load is sent.
     */
    public IxroNixAdapter adapter;
    public List<Object> items = new ArrayList<>();

    /**
     * Bound to the main thread's Looper, so anything posted to it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Switches the screen to its loading state before sending the request, so every call,
     * including a repeat one, starts with the spinner shown and the retry container hidden.
     */
    public final void loadData() {
        // 显示加载状态
        binding.progressBar.setVisibility(View.VISIBLE);
        ((ConstraintLayout) binding.contentHolder.target).setVisibility(View.GONE);

        // 创建请求
        String url = "http://v3.wufazhuce.com:8000/api/channel/one/0/0";

        // 发起异步请求
        HttpClient.getInstance().get(url, new CallbackDispatcher(this, 11));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化ViewBinding，缺少必需视图时抛出异常
        View root = getLayoutInflater().inflate(2131558495, null, false);
        int id;
        // Each lookup stores its ID first; a missing view breaks out with id naming it, and the
        // code after the block throws.
        missingId:
        {
            id = 2131361955;
            // The app bar must exist but is not kept in the binding.
            if ((AppBarLayout) ViewFinder.findChildViewById(root, id) == null) break missingId;
            id = 2131363265;
            View holderView = ViewFinder.findChildViewById(root, id);
            if (holderView == null) break missingId;
            MultiActionHandler holderBinding = MultiActionHandler.bindView(holderView);
            id = 2131363694;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, id);
            if (progressBar == null) break missingId;
            id = 2131363945;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, id);
            if (recyclerView == null) break missingId;
            id = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, id);
            if (toolbar == null) break missingId;

            // The cast is unchecked, so the inflated root must be a CoordinatorLayout.
            CoordinatorLayout layout = (CoordinatorLayout) root;
            binding = new ListScreenBinding(layout, holderBinding, progressBar, recyclerView, toolbar);
            setContentView(layout);

            // 设置Toolbar
            binding.toolbar.setNavigationOnClickListener(new IxroNixClickListener(this, 0));

            // 初始化适配器
            adapter = new IxroNixAdapter(this);

            // 根据设备类型设置LayoutManager
            if (android.support.v4.media.session.UiHelpers.isLandscape(self)) {
                // In landscape the grid manager is built with 2 and set to scroll vertically;
                // portrait gets a plain linear manager.
                LinearLayoutManager layoutManager = new baseGridLayoutManager(2);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                binding.recyclerView.setLayoutManager(layoutManager);
            } else {
                binding.recyclerView.setLayoutManager(new baseLinearLayoutManager());
            }

            binding.recyclerView.setAdapter(adapter);

            // 设置重试按钮视图
            ((ConstraintLayout) binding.contentHolder.target).setVisibility(View.GONE);
            ((MaterialButton) binding.contentHolder.source).setOnClickListener(new IxroNixClickListener(this, 1));

            // 加载数据
            loadData();
            return;
        }
        // Reached only by break; the message names the missing view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the view holder once the activity is destroyed.
        binding = null;
    }
}
