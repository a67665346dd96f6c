/*
 * onCreate looks up each required child view and builds the binding. It then sets the toolbar as
 * the action bar with an up arrow, lays the RecyclerView out as a grid whose column count depends
 * on orientation, and hooks pull-to-refresh to a MultiClickListener before the first
 * loadCategories call. loadCategories only prepares the progress and status views and sends a GET
 * whose response goes to an AvatarCategoryCallback holding this activity. This class never hides
 * the progress bar or stops the refresh itself.
 */
package com.elderex.toolbox.functions.avatar;

import app.cache.ActivityFunctionAddBinding;

import app.ThemedActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import views.ViewFinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.calraTix.CalraTixActivity;

import app.emoji.ContentAdapter;

import java.util.ArrayList;

import http.HttpClient;

import app.avatar.AvatarCategoryCallback;

import app.theme2.CommonUtils;

import app.ui.handlers2.MultiClickListener;

/**
 * Shows avatar categories in a grid loaded over HTTP; the search menu item opens
 * CalraTixActivity.
 */
public class AvatarCategoryActivity extends ThemedActivity {
    public static final int INITIAL_STATE = 0;

    public static final int NO_FLAGS = 0;

    public ActivityFunctionAddBinding binding;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList categories = new ArrayList<>();
    /**
     * Created in onCreate with this activity and 9, then set directly as the RecyclerView's
     * adapter.
     */
    public ContentAdapter categoryAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558445, null, false);
        int missingId = 2131361955;
        // The AppBarLayout is only checked for presence and is not kept in the binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131363694;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131363694);
            if (progressBar != null) {
                missingId = 2131363945;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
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
                                binding = new ActivityFunctionAddBinding(rootLayout, progressBar, recyclerView, refreshLayout, statusText, toolbar, 4);
                                setContentView(rootLayout);

                                // 设置 Toolbar
                                setSupportActionBar((MaterialToolbar) binding.toolbar);
                                // getSupportActionBar can return null, so the up-arrow settings
                                // are applied only when an action bar exists.
                                if (getSupportActionBar() != null) {
                                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                                }

                                // 初始化 RecyclerView
                                boolean isLargeScreen = android.support.v4.media.session.UiHelpers.isLandscape(this);
                                // Four columns when isLandscape returns true, otherwise two; the
                                // count is chosen once, when onCreate runs.
                                int spanCount = isLargeScreen ? 4 : 2;
                                ((RecyclerView) binding.recyclerView).setLayoutManager(new GridLayoutManager(((RecyclerView) binding.recyclerView).getContext(), spanCount));
                                categoryAdapter = new ContentAdapter(this, 9);
                                ((RecyclerView) binding.recyclerView).setAdapter(categoryAdapter);

                                // 设置下拉刷新
                                ((SwipeRefreshLayout) binding.refreshLayout).setColorSchemeColors(CommonUtils.resolveIntAttr(this, R.attr.colorPrimary, Color.BLUE));
                                ((SwipeRefreshLayout) binding.refreshLayout).setOnRefreshListener(new MultiClickListener(this, 23));

                                // 加载数据
                                loadCategories();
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
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_avatar_category, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; selecting it simply finishes this
        // activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, CalraTixActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the progress bar only when no pull-to-refresh is in progress, since that gesture
     * already shows its own spinner. It also hides the status text so an earlier message does not
     * remain while the new request runs.
     */
    public final void loadCategories() {
        // 只有当不是下拉刷新时才显示进度条
        if (!((SwipeRefreshLayout) binding.refreshLayout).isRefreshing()) {
            ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
        }
        ((TextView) binding.statusText).setVisibility(View.GONE);

        // The response is delivered to an AvatarCategoryCallback built with this activity;
        // loadCategories itself never hides the progress bar or stops refreshing.
        String url = "http://service.avatar.adesk.com/v1/avatar/category";
        HttpClient.getInstance().get(url, new AvatarCategoryCallback(this));
    }
}
