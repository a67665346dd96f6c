/*
 * Shows a paged list of website audit entries with pull-to-refresh and a load-more footer.
 * onCreate inflates the layout, checks that each required child view exists, and builds the
 * binding. It then wraps a MultiTypeAdapter over the shared `items` list in a MixedListAdapter
 * that carries the recycler's footer, hooks up scroll and refresh listeners, makes the first
 * request and registers a receiver for the "website_audit_update" action. loadAuditList is the
 * single request path: a refresh resets `page` to 1 and shows the swipe spinner, while load-more
 * starts the footer's loading state. Both paths issue a GET whose result goes to a
 * ResponseHandler.
 */
package com.elderex.toolbox.functions.websiteAudit;

import app.adapter.AuditRefreshListener;
import app.adapter.MultiTypeAdapter;
import app.adapter.ResponseHandler;

import app.adapter3.MixedListAdapter;

import app.cache.ActivityFunctionAddBinding;

import app.list.ActionReceiver;
import app.list.CompatHelper;
import app.list.ListScrollListener;

import app.nav.ClickHandler;

import app.theme2.CommonUtils;

import app.ThemedActivity;

import views.ViewFinder;

import http.HttpClient;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

public class WebsiteAuditActivity extends ThemedActivity {

    /**
     * Assigned in onCreate and set back to null in onDestroy; loadAuditList dereferences it, so it
     * must only run between those two calls.
     */
    public ActivityFunctionAddBinding binding;
    public final android.os.Handler handler = new android.os.Handler();
    /**
     * Registered at the end of onCreate and unregistered in onDestroy, so the two calls stay
     * paired for the activity's lifetime.
     */
    public final ActionReceiver updateReceiver = new ActionReceiver(this, 1);
    /**
     * This same list object is handed to the MultiTypeAdapter in onCreate.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public MultiTypeAdapter adapter;
    /**
     * Starts at 1 and is reset to 1 on every non-load-more request; it is sent as the page query
     * parameter.
     */
    public int page = 1;
    public boolean loading = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root is cast to ConstraintLayout once all children are
        // found.
        View view = getLayoutInflater().inflate(2131558715, null, false);
        // Holds the id currently being looked up, so when a lookup returns null the exception
        // below names that view.
        int missingId = 2131363264;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131363264);
        if (linearLayout != null) {
            missingId = 2131363945;
            loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(view, 2131363945);
            if (recyclerView != null) {
                missingId = 2131364258;
                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.findChildViewById(view, 2131364258);
                if (swipeRefresh != null) {
                    missingId = 2131364469;
                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                    if (toolbar != null) {
                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                        binding = new ActivityFunctionAddBinding(rootLayout, linearLayout, recyclerView, swipeRefresh,
                                toolbar, 16);
                        setContentView(rootLayout);

                        // Toolbar设置
                        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new ClickHandler(this, 1));

                        // RecyclerView设置
                        ((loadMoreRecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(((loadMoreRecyclerView) binding.recyclerView).getContext()));

                        // 适配器设置
                        adapter = new MultiTypeAdapter(0, items);
                        // The adapter's host is given an AuditRefreshListener for this activity,
                        // the same listener type used for swipe-to-refresh.
                        adapter.host = new AuditRefreshListener(this);

                        ((loadMoreRecyclerView) binding.recyclerView).setupFooter(self, (ConstraintLayout) binding.rootLayout);

                        // 使用 MixedListAdapter
                        MixedListAdapter mixedAdapter = new MixedListAdapter(adapter);
                        // The footer is taken from the recycler after setupFooter has run, so the
                        // mixed adapter shows that same footer at the end of the list.
                        mixedAdapter.setFooter(((loadMoreRecyclerView) binding.recyclerView).getFooter());
                        ((loadMoreRecyclerView) binding.recyclerView).setAdapter(mixedAdapter);

                        // 监听滚动
                        ((loadMoreRecyclerView) binding.recyclerView).addOnScrollListener(new ListScrollListener(this, 1));

                        // SwipeRefreshLayout 设置
                        ((SwipeRefreshLayout) binding.swipeRefresh).setColorSchemeColors(CommonUtils.resolveIntAttr(self, 2130970033, Color.BLUE));
                        ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(new AuditRefreshListener(this));

                        // 加载数据
                        loadAuditList(false);

                        // 注册广播
                        android.content.IntentFilter filter = new android.content.IntentFilter("website_audit_update");
                        // On API 33 and above, registration goes through CompatHelper; older
                        // versions call registerReceiver directly.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                            CompatHelper.registerThemedActivityReceiver(self, updateReceiver, filter);
                        } else {
                            self.registerReceiver(updateReceiver, filter);
                        }
                        // Returning here skips the throw below, which is reached only when a
                        // lookup failed.
                        return;
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (updateReceiver != null) {
            // Unregistering before the binding is cleared matches the registration done in
            // onCreate.
            unregisterReceiver(updateReceiver);
        }
        binding = null;
    }

    /**
     * With isLoadMore false, the first page is requested and the swipe spinner is shown; with
     * true, the current page is requested and the footer shows its loading state.
     */
    public final void loadAuditList(boolean isLoadMore) {
        if (!isLoadMore) {
            // A refresh always restarts at page 1. Load-more leaves page unchanged here, so it
            // requests whatever value page currently holds.
            page = 1;
            ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(true);
        } else {
            ((loadMoreRecyclerView) binding.recyclerView).startLoading();
        }

        // The page number is the only query parameter, for example page 3 gives "?page=3".
        String url = "https://api.service.example/api3/tool/api/getAuditListApp?page=" + page;
        // The isLoadMore flag is passed to the handler along with this activity.
        HttpClient.getInstance().get(url, new ResponseHandler(this, 0, isLoadMore));
    }
}
