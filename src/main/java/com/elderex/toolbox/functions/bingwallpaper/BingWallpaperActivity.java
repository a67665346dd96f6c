/*
 * Shows a paged list of wallpapers in an edge-to-edge screen with pull-to-refresh and load-more.
 * onCreate inflates the layout, checks each required child view and wraps them in a binding. It
 * then sets up the window, the toolbar, the list, the scroll listener and the refresh listener,
 * and finishes by calling loadData(false). loadData guards on the loading flag, moves the page
 * counter, shows a progress indicator and hands the fetch to a background UiUpdateTask built with
 * this activity. finish removes shared-element names from list images before closing, and the back
 * key is routed through it.
 */
package com.elderex.toolbox.functions.bingwallpaper;

import app.list.ToolboxAdapter;

import app.camera.UiUpdateTask;

import app.ThemedActivity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.toolbox.R;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import app.util.ActivityBrowserBinding;

import app.nav.ClickHandler;

import util.ActivityCallback;

import app.listing.PagingScrollListener;

import app.adapter3.MixedListAdapter;

import app.theme2.CommonUtils;

import views.ViewFinder;

import java.util.ArrayList;

import androidx.core.view.ViewCompat;

public class BingWallpaperActivity extends ThemedActivity {

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set in onCreate and cleared in onDestroy, so the null check in finish skips cleanup once the
     * activity is destroyed.
     */
    public ActivityBrowserBinding binding;
    public ToolboxAdapter adapter;
    /**
     * One-based page number: loadData sets it to 1 on a refresh and increments it on each
     * load-more.
     */
    public int page = 1;
    public boolean hasMore = true;
    /**
     * Re-entry guard for loadData; this class only ever sets it to true.
     */
    public boolean loading = false;
    public ArrayList items;
    public static final int DEFAULT_INDEX = 0;


    /**
     * Walks the list's child views, clears each image's transition name and removes that image
     * from the window's shared-element enter transition, so no list image stays a shared-element
     * target when the activity closes.
     */
    @Override
    public void finish() {
        // 手动清理RecyclerView中ImageView的共享元素名称
        if (binding != null) {
            // Counts only the child views the RecyclerView currently holds, not every adapter
            // item, so off-screen items are never visited.
            int childCount = ((loadMoreRecyclerView) binding.recyclerView).getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = ((loadMoreRecyclerView) binding.recyclerView).getChildAt(i);
                if (childView != null) {
                    System.out.println("清除child = " + childView);
                    ImageView imageView = childView.findViewById(R.id.imageView);
                    if (imageView != null) {
                        ViewCompat.setTransitionName(imageView, null);
                        Window window = getWindow();
                        Transition sharedElementEnterTransition = window.getSharedElementEnterTransition();
                        sharedElementEnterTransition.removeTarget(imageView);
                    }
                }
            }
        }

        // 调用父类方法
        super.finish();
    }

    @Override
    public boolean shouldApplyTheme() {
        return false;
    }

    /**
     * The binding is dropped only after the superclass teardown has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;

    }

    /**
     * The back key goes through finish so the transition cleanup above runs before the activity
     * closes; the event is then consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 处理返回键事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true; // 事件已处理
        }

        // 对于其他按键事件，交给系统处理
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Example: with page at 3, loadData(true) moves it to 4 and shows the list's load-more footer,
     * while loadData(false) resets it to 1. A call made while loading is true returns at once.
     */
    public void loadData(boolean loadMore) {
        if (loading) {
            return;
        }
        loading = true;
        if (!loadMore) {
            page = 1;
            // 下拉刷新时不显示中间的进度条
            if (!((SwipeRefreshLayout) binding.swipeRefreshLayout).isRefreshing()) {
                ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
            }
        } else {
            page++;
            ((loadMoreRecyclerView) binding.recyclerView).showLoadingMore();
        }
        // The fetch runs on a new thread, and the task receives this activity together with the
        // loadMore flag.
        new Thread(new UiUpdateTask(this, 1, loadMore)).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and not attached, because the root is passed to setContentView
        // only after every required child has been found.
        View rootView = getLayoutInflater().inflate(2131558455, null, false);
        // Holds the ID being looked up at each step, so the exception at the end names the first
        // view that was not found.
        int missingId = 2131362530;
        View gradientView = ViewFinder.findChildViewById(rootView, 2131362530);
        if (gradientView != null) {
            missingId = 2131363694;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, 2131363694);
            if (progressBar != null) {
                missingId = 2131363959;
                loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(rootView, 2131363959);
                if (recyclerView != null) {
                    missingId = 2131363972;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(rootView, 2131363972);
                    if (swipeRefreshLayout != null) {
                        missingId = 2131364469;
                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, 2131364469);
                        if (toolbar != null) {
                            ConstraintLayout root = (ConstraintLayout) rootView;
                            binding = new ActivityBrowserBinding(root, gradientView, progressBar, recyclerView, swipeRefreshLayout, toolbar);
                            setContentView(root);
                            // A top-to-bottom gradient from black to transparent, used as the
                            // background of the gradient view.
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT); // 设置渐变类型为线性渐变
                            gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM); // 设置渐变方向为顶部到底部
                            gradientDrawable.setColors(new int[]{
                                    Color.BLACK, // 渐变的起始颜色为黑色
                                    Color.TRANSPARENT  // 渐变的结束颜色为透明
                            });
                            ((View) binding.gradientView).setBackground(gradientDrawable);
                            // Lets content draw behind the status and navigation bars, hides
                            // navigation, and uses sticky immersive mode so the bars come back
                            // only briefly on a swipe.
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                            // Transparent bar colors take effect only while the window draws the
                            // system bar backgrounds itself.
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            getWindow().setNavigationBarColor(Color.TRANSPARENT);
                            getWindow().setStatusBarColor(Color.TRANSPARENT);


                            ((Toolbar) binding.toolbar).setTitle("必应壁纸");
                            ((Toolbar) binding.toolbar).setNavigationOnClickListener(new ClickHandler(this, 2));


                            ((loadMoreRecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(((loadMoreRecyclerView) binding.recyclerView).getContext()));
                            items = new ArrayList();
                            adapter = new ToolboxAdapter(this, 1);
                            ((loadMoreRecyclerView) binding.recyclerView).setup(context, (ConstraintLayout) binding.root);
                            ((loadMoreRecyclerView) binding.recyclerView).setAdapter(new MixedListAdapter(adapter));
                            ((loadMoreRecyclerView) binding.recyclerView).addOnScrollListener(new PagingScrollListener(this, 0));
                            ((SwipeRefreshLayout) binding.swipeRefreshLayout).setColorSchemeColors(CommonUtils.resolveIntAttr(context, R.attr.colorPrimary, Color.BLUE));
                            ((SwipeRefreshLayout) binding.swipeRefreshLayout).setOnRefreshListener(new ActivityCallback(this, 4));

                            // Because the layout extends under the status bar, the toolbar's top
                            // margin is set to the status bar height so it is not covered.
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((Toolbar) binding.toolbar).getLayoutParams();
                            layoutParams.topMargin = com.bumptech.glide.MiscHelpers.getStatusBarHeight(context);
                            ((Toolbar) binding.toolbar).setLayoutParams(layoutParams);

                            // The first page is loaded immediately; if the swipe layout is not
                            // refreshing, the central progress bar is shown.
                            loadData(false);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

}
