/*
 * Search screen that shows recent queries and, after a search, matching tools plus results fetched
 * from the network. onCreate first checks the stored policy flag, then binds the required views by
 * id and sets up two lists. One list holds the history adapter. The other holds the function
 * adapter, wrapped with a sort-chip row as its header. performSearch records the query in the
 * LitePal history table, filters the in-memory tool catalog, shows the chip row when anything
 * matched, and issues an HTTP request carrying the query and sortOrder. The searched flag decides
 * which list is visible, and onResume restores that on return.
 */
package com.elderex.toolbox.search;

import app.ThemedActivity;

import app.search.SearchDeferredUpdate;
import app.search.SearchEditorActionListener;
import app.search.SearchItem;
import app.search.SearchKeyboardLayoutListener;
import app.search.SearchMenuListener;
import app.search.SearchResultAdapter;
import app.search.SearchSortClickListener;
import app.search.SearchSpanSizeLookup;

import app.habit.FocusChangeHandler;

import app.brateno.FunctionTextWatcher;

import ui.support.CallbackHolder;

import app.typeloader.TypeDeserializer;

import app.widget.holder.ComponentHolder;

import app.adapter3.MixedListAdapter;

import app.catalog.ToolCatalog;

import views.ViewFinder;

import http.HttpClient;

import callbacks.ResponseDispatcher;

import app.format.CountFormatter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.elderex.toolbox.database.history_search;
import com.elderex.toolbox.entity.function;
import com.elderex.toolbox.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.toolbox.setting.policyActivity;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 搜索页面：最近搜索、工具与网站搜索结果
 */
public class searchActivity extends ThemedActivity {
    public static final int defaultFlag = 0;

    public static final int DEFAULT_INDEX;
    /**
     * Holds the bound views. By use, primary is the search input, cache the toolbar, loader the
     * history list, listing the result list, holder the progress bar and tertiary the
     * recent-search binding. It stays null when the policy check leaves onCreate early.
     */
    public TypeDeserializer binding;
    public final Handler handler = new Handler();
    /**
     * Read by performSearch to decide whether to hide the soft keyboard.
     */
    public boolean keyboardShown = false;
    /**
     * Rows for the history list: one type-1 section title followed by type-2 keyword rows, or
     * nothing when there is no history.
     */
    public final ArrayList<SearchItem> historyItems = new ArrayList<>();
    public SearchResultAdapter historyAdapter;
    public String lastQuery = "";
    /**
     * Becomes true on the first search. onResume uses it to choose between showing history and
     * showing results.
     */
    public boolean searched = false;
    public final ArrayList<function> matchedFunctions = new ArrayList<>();
    public ComponentHolder chipBinding;
    public String sortLabel = "内容最符合";
    /**
     * Sent unchanged as the sort query parameter of the website search.
     */
    public int sortOrder = 0;
    public SearchResultAdapter functionAdapter;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unless the policy flag equals 1, opens the policy screen and returns before any view is
        // bound. binding stays null, which onResume checks for.
        if (MMKV.defaultMMKV().decodeInt("policy", 0) != 1) {
            self.startActivity(new Intent(self, policyActivity.class));
            return;
        }
        View view = getLayoutInflater().inflate(2131558649, null, false);
        // missingId always holds the id currently being checked, so the exception at the end names
        // the first required view that was not found.
        int missingId = 2131361955;
        // The app bar is only checked for presence and is not stored in the binding.
        if ((AppBarLayout) ViewFinder.findById(view, 2131361955) != null) {
            missingId = 2131362629;
            View topView = ViewFinder.findById(view, 2131362629);
            if (topView != null) {
                missingId = 2131362677;
                EditText searchInput = (EditText) ViewFinder.findById(view, 2131362677);
                if (searchInput != null) {
                    missingId = 2131363280;
                    View recentView = ViewFinder.findById(view, 2131363280);
                    if (recentView != null) {
                        CallbackHolder recentBinding = CallbackHolder.bind(recentView);
                        missingId = 2131363694;
                        ProgressBar progressBar = (ProgressBar) ViewFinder.findById(view, 2131363694);
                        if (progressBar != null) {
                            missingId = 2131363963;
                            RecyclerView historyList = (RecyclerView) ViewFinder.findById(view, 2131363963);
                            if (historyList != null) {
                                missingId = 2131363962;
                                RecyclerView resultList = (RecyclerView) ViewFinder.findById(view, 2131363962);
                                if (resultList != null) {
                                    CoordinatorLayout root = (CoordinatorLayout) view;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findById(view, 2131364469);
                                    if (toolbar != null) {
                                        binding = new TypeDeserializer(root, topView, searchInput, recentBinding,
                                                progressBar, historyList, resultList, toolbar);
                                        setContentView(root);
                                        // Watches global layout on the window's root view. This is
                                        // the listener attached for keyboard changes.
                                        View rootView = getWindow().getDecorView().getRootView();
                                        rootView.getViewTreeObserver()
                                                .addOnGlobalLayoutListener(new SearchKeyboardLayoutListener(this, rootView, 0));
                                        // Runs SearchDeferredUpdate once, 400 ms later, on this
                                        // activity's handler.
                                        handler.postDelayed(new SearchDeferredUpdate(this, 0), 400L);

                                        ((EditText) binding.primary).addTextChangedListener(new FunctionTextWatcher(this, 5));
                                        ((Toolbar) binding.cache).setNavigationOnClickListener(new SearchSortClickListener(this, 0));
                                        ((EditText) binding.primary).setOnFocusChangeListener(new FocusChangeHandler(this, 2));
                                        ((EditText) binding.primary).setOnEditorActionListener(new SearchEditorActionListener(this, 0));
                                        ((Toolbar) binding.cache).setOnMenuItemClickListener(new SearchMenuListener(this));

                                        // 最近搜索列表
                                        historyAdapter = new SearchResultAdapter(this,0);
                                        // One manager variable is reused. Each list gets its own
                                        // new instance because a layout manager can be attached to
                                        // only one RecyclerView.
                                        RecyclerView.LayoutManager manager;
                                        // Landscape uses a two-column grid whose span lookup
                                        // (variant 1 here, 0 for results) decides how wide each
                                        // row is. Portrait uses a plain vertical list.
                                        if (android.support.v4.media.session.UiHelpers.isLandscape(self)){

                                            // 网格布局，两列
                                            baseGridLayoutManager gridLayoutManager = new baseGridLayoutManager(2);
                                            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                            gridLayoutManager.setSpanSizeLookup(new SearchSpanSizeLookup(this,1));
                                            manager = gridLayoutManager;
                                        } else {

                                            // 线性布局
                                            baseLinearLayoutManager linearLayoutManager = new baseLinearLayoutManager();
                                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                            manager = linearLayoutManager;
                                        }
                                        ((RecyclerView) binding.loader).setLayoutManager(manager);
                                        ((RecyclerView) binding.loader).setAdapter(historyAdapter);

                                        // The sort chip row is inflated on its own and becomes the
                                        // header of the result list, so it scrolls with the
                                        // results.
                                        chipBinding = ComponentHolder.inflate(getLayoutInflater());
                                        ((Chip) chipBinding.primary).setText(sortLabel);
                                        ((Chip) chipBinding.primary).setOnClickListener(new SearchSortClickListener(this, 1));


                                        // 搜索结果适配器
                                        functionAdapter = new SearchResultAdapter(this,1);
                                        if (android.support.v4.media.session.UiHelpers.isLandscape(self)){

                                            // 网格布局，两列
                                            baseGridLayoutManager gridLayoutManager = new baseGridLayoutManager(2);
                                            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                            gridLayoutManager.setSpanSizeLookup(new SearchSpanSizeLookup(this,0));
                                            manager = gridLayoutManager;
                                        } else {

                                            // 线性布局
                                            baseLinearLayoutManager linearLayoutManager = new baseLinearLayoutManager();
                                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                            manager = linearLayoutManager;
                                        }
                                        ((RecyclerView) binding.listing).setLayoutManager(manager);


                                        // 组合适配器：排序标签作为头部
                                        MixedListAdapter combined = new MixedListAdapter(functionAdapter);
                                        // The header starts hidden, and so does the whole result
                                        // list. performSearch reveals the header only when local
                                        // tools match.
                                        combined.setHeader((HorizontalScrollView) chipBinding.delegate);
                                        ((HorizontalScrollView) chipBinding.delegate).setVisibility(View.GONE);
                                        ((RecyclerView) binding.listing).setAdapter(combined);
                                        ((RecyclerView) binding.listing).setVisibility(View.GONE);
                                        loadHistory();
                                        return;
                                    }
                                    // Reached only when the toolbar lookup failed, which is
                                    // checked last in the chain.
                                    missingId = 2131364469;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the first view that was not found and aborts creation with
        // a NullPointerException.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Skips everything when onCreate returned early for the policy screen.
        if (binding == null) return;
        if (searched) {
            ((RecyclerView) binding.loader).setVisibility(View.GONE);
            ((RecyclerView) binding.listing).setVisibility(View.VISIBLE);
        } else {
            ((RecyclerView) binding.loader).setVisibility(View.VISIBLE);
            ((RecyclerView) binding.listing).setVisibility(View.GONE);
            // Reloads history only while the input is empty, so rows matching what is being typed
            // are not replaced.
            if (((EditText) binding.primary).getText().toString().isEmpty()){
                loadHistory();
            }
        }
    }

    public final void loadHistory() {
        // Fetches at most the 10 newest non-null keywords, newest first.
        List<history_search> dbList = LitePal.where("keyword is not null")
                .order("time desc")
                .limit(10)
                .find(history_search.class);
        historyItems.clear();
        for (history_search row : dbList) {
            historyItems.add(new SearchItem(2, row.getKeyword()));
        }
        // The section title is added only when rows exist. For example, 3 stored keywords give 4
        // items, and none gives an empty list.
        if (!historyItems.isEmpty()) {
            // 头部加入一条分组标题
            historyItems.add(0, new SearchItem(1, "最近搜索"));
        }
        historyAdapter.notifyDataSetChanged();
    }

    public final void performSearch() {
        // 最近搜索区域隐藏
        ((ConstraintLayout) ((CallbackHolder) binding.tertiary).primary).setVisibility(View.GONE);
        // 记录查询
        lastQuery = ((EditText) binding.primary).getText().toString();
        // 收起键盘
        ((EditText) binding.primary).clearFocus();
        searched = true;
        // Hides the keyboard only if the layout listener has recorded it as shown.
        if (keyboardShown) CountFormatter.hideKeyboard(self);

        // 写入历史
        String keyword = ((EditText) binding.primary).getText().toString();
        MobclickAgent.onEvent(self, "search", keyword);
        // Deletes any existing row with the same keyword before saving a fresh one, so a repeated
        // query moves to the top with a new time and no duplicate is kept.
        history_search existing = LitePal.where("keyword = ?", keyword).findFirst(history_search.class);
        if (existing != null) {
            existing.delete();
        }
        new history_search(keyword, System.currentTimeMillis()).save();
        ((RecyclerView) binding.loader).setVisibility(View.GONE);
        // 显示结果
        ((RecyclerView) binding.listing).setVisibility(View.VISIBLE);
        // 搜索 工具 并展示
        matchedFunctions.clear();
        ArrayList<function> fns = new ArrayList<>();
        // Case-insensitive substring match on the title, or on the keyword when it is non-null. An
        // empty query matches every tool because every string contains "".
        for (function fn : new ArrayList<>(ToolCatalog.functionsByName.values())) {
            if (fn.getTitle().toLowerCase().contains(keyword.toLowerCase()) || (fn.getKeyword() != null && fn.getKeyword().toLowerCase().contains(keyword.toLowerCase()))) {
                fns.add(fn);
            }
        }
        if (!fns.isEmpty()) {
            matchedFunctions.addAll(fns);
        }
        // The sort chips are visible only when at least one local tool matched.
        if (!matchedFunctions.isEmpty()){
            ((HorizontalScrollView) chipBinding.delegate).setVisibility(View.VISIBLE);
        }else {
            ((HorizontalScrollView) chipBinding.delegate).setVisibility(View.GONE);
        }
        historyAdapter.notifyDataSetChanged();

        // 加载动画开始
        ((ProgressBar) binding.holder).setVisibility(View.VISIBLE);

        // 网络抓取 添加可排序
        String index = "https://api.toolbox.example/api3/tool/api/searchWebsite?keyword=" + Uri.encode(keyword) + "&sort=" + sortOrder;
        // The keyword is URI-encoded before it is placed in the query string, and the current
        // sortOrder is sent with it. The response is handled asynchronously by ResponseDispatcher
        // variant 27, while the progress bar shown above stays visible in the meantime.
        HttpClient.getInstance().get(index, new ResponseDispatcher(this, 27));

        // Refreshes the tool results right away from the local filter, without waiting for the
        // network response.
        functionAdapter.notifyDataSetChanged();
    }

}
