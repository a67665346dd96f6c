/*
 * Shows a searchable list of currency exchange rates. onCreate inflates the layout and confirms
 * each required child view exists before building the binding. It then wires the toolbar, both
 * reload buttons and the search field, shows a loading dialog and starts ExchangeRateLoader on a
 * new thread; loadRates repeats that start after hiding the keyboard. allRates holds the full set
 * and filteredRates the current subset; filterRates rebuilds the subset and copies it into the
 * adapter, so the adapter must exist before any filtering runs. parseRates is a static helper that
 * turns a JSON response into ExchangeRateItem objects.
 */
package com.elderex.toolbox.functions.exchangerate;

import views.ViewFinder;

import app.theme2.CommonUtils;

import app.ThemedActivity;

import databinding.ActivityCarCardQueryBinding;

import app.ui3.DialogManager;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import exchange.ExchangeRateAdapter;
import exchange.ExchangeRateItem;
import exchange.ExchangeRateLoader;

public class ExchangeRateActivity extends ThemedActivity {

    /**
     * Holds the views checked in onCreate and is set to null in onDestroy, so code that touches it
     * must run between those two calls.
     */
    public ActivityCarCardQueryBinding binding;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, where views
     * and the adapter may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Full, unfiltered rate list; filterRates reads it but never changes it.
     */
    public ArrayList<ExchangeRateItem> allRates = new ArrayList<>();
    /**
     * Result of the last filter; each filterRates call replaces it with a new list rather than
     * editing it.
     */
    public ArrayList<ExchangeRateItem> filteredRates = new ArrayList<>();
    public ExchangeRateAdapter adapter;

    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false; the root is later cast to
        // CoordinatorLayout and passed to setContentView.
        View root = getLayoutInflater().inflate(2131558523, null, false);
        // missingId always holds the ID of the view being looked up at that moment, so when a
        // lookup returns null the exception below names exactly that view.
        int missingId = 2131361955;
        // The app bar and the constraint layout are only checked for presence; neither is kept in
        // the binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(root, 2131361955) != null) {
            missingId = 2131362237;
            ImageButton retryButton = (ImageButton) ViewFinder.findChildViewById(root, 2131362237);
            if (retryButton != null) {
                missingId = 2131362264;
                ImageButton reloadButton = (ImageButton) ViewFinder.findChildViewById(root, 2131362264);
                if (reloadButton != null) {
                    missingId = 2131363149;
                    if ((ConstraintLayout) ViewFinder.findChildViewById(root, 2131363149) != null) {
                        missingId = 2131363977;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, 2131363977);
                        if (recyclerView != null) {
                            missingId = 2131364109;
                            TextInputEditText searchInput = (TextInputEditText) ViewFinder.findChildViewById(root, 2131364109);
                            if (searchInput != null) {
                                missingId = 2131364507;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(root, 2131364507);
                                if (toolbar != null) {
                                    CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                    binding = new ActivityCarCardQueryBinding(rootLayout, retryButton, reloadButton,
                                            recyclerView, searchInput, toolbar);
                                    setContentView(rootLayout);

                                    // 设置沉浸式状态栏
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(context, 2130969791, Color.BLACK);
                                    // The status bar color has to be set on the bar params before
                                    // init(), which applies them.
                                    immersionBar.init();

                                    // 初始化RecyclerView
                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
                                    adapter = new ExchangeRateAdapter();
                                    // The adapter's list is created here and, in this class, is
                                    // afterwards only cleared and refilled by filterRates, so the
                                    // RecyclerView keeps observing one list instance.
                                    adapter.items = new ArrayList<>();
                                    binding.recyclerView.setAdapter(adapter);

                                    // 设置标题栏返回按钮
                                    binding.toolbar.setNavigationOnClickListener(v -> finish());

                                    // 设置重新加载按钮点击事件
                                    binding.reloadButton.setOnClickListener(v -> loadRates());

                                    // 设置重试按钮点击事件
                                    binding.retryButton.setOnClickListener(v -> loadRates());

                                    // 设置搜索输入框监听器
                                    binding.searchInput.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            // Filters on every keystroke, so the list follows the
                                            // text as it is typed or deleted; clearing the field
                                            // restores the full list.
                                            filterRates(s.toString());
                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                        }
                                    });

                                    // 设置软键盘回车搜索
                                    binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
                                        // Only the search action is consumed by returning true;
                                        // any other action returns false so the editor's default
                                        // handling still runs. The watcher has already filtered
                                        // the same text, so this repeats that filter.
                                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                            // 执行搜索
                                            filterRates(binding.searchInput.getText().toString());
                                            return true;
                                        }
                                        return false;
                                    });

                                    // 自动弹出软键盘并请求焦点
                                    binding.searchInput.requestFocus();
                                    // getSystemService may return null, hence the check;
                                    // SHOW_IMPLICIT asks for the keyboard without forcing it.
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
                                    }

                                    // 加载汇率数据
                                    DialogManager.getInstance().showLoadingDialog(this, "正在加载汇率数据...");
                                    // The dialog is shown before the thread starts, so it is
                                    // already visible while the loader runs off the main thread.
                                    new Thread(new ExchangeRateLoader(this, 0)).start();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the tracked ID into a readable resource name for the message.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
    
    /**
     * Shared by both buttons. The keyboard is hidden and focus cleared first so they do not cover
     * the dialog and the refreshed list. It then starts the loader again exactly as onCreate does,
     * on a fresh thread each call.
     */
    public final void loadRates() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
        binding.searchInput.clearFocus();
        
        // 使用加载框显示加载中
        DialogManager.getInstance().showLoadingDialog(this, "正在加载汇率数据...");
        
        // 在新线程中请求数据
        new Thread(new ExchangeRateLoader(this, 0)).start();
    }

    // 按货币代码或货币名称过滤，并刷新列表
    public final void filterRates(String query) {
        // TextUtils.isEmpty treats null and "" alike, so both show every rate as a copy of
        // allRates.
        if (TextUtils.isEmpty(query)) {
            filteredRates = new ArrayList<>(allRates);
        } else {
            // Matching is a case-insensitive substring test in the default locale: the query "us"
            // keeps an item whose code is "USD" or whose currency name contains "us" anywhere.
            String lowerQuery = query.toLowerCase();
            filteredRates = new ArrayList<>();
            for (ExchangeRateItem item : allRates) {
                if (!item.code.toLowerCase().contains(lowerQuery) && !item.currency.toLowerCase().contains(lowerQuery)) {
                    continue;
                }
                filteredRates.add(item);
            }
        }
        // The adapter's own list is cleared and refilled instead of replaced, so filteredRates and
        // adapter.items stay separate lists holding the same elements; notifyDataSetChanged then
        // redraws every row.
        ExchangeRateAdapter currentAdapter = adapter;
        ArrayList<ExchangeRateItem> result = filteredRates;
        ArrayList<ExchangeRateItem> items = currentAdapter.items;
        items.clear();
        items.addAll(result);
        currentAdapter.notifyDataSetChanged();
    }

    // 解析接口返回的汇率列表，解析出错时返回已解析的部分
    public static ArrayList<ExchangeRateItem> parseRates(String json) {
        // Starts empty, so a response whose code is not 200, or one that fails at the top level,
        // yields an empty list.
        ArrayList<ExchangeRateItem> rates = new ArrayList<>();
        try {
            JsonObject response = JsonParser.parseString(json).getAsJsonObject();
            if (response.get("code").getAsInt() == 200) {
                JsonArray data = response.getAsJsonArray("data");
                for (int index = 0; index < data.size(); index++) {
                    JsonObject entry = data.get(index).getAsJsonObject();
                    String code = entry.get("code").getAsString();
                    String exchangeRate = entry.get("exchangeRate").getAsString();
                    String currency = entry.get("currency").getAsString();
                    // The id value is read and discarded; its only effect is that an entry without
                    // a numeric id throws here, ending the loop before that entry is added.
                    entry.get("id").getAsInt();
                    ExchangeRateItem item = new ExchangeRateItem();
                    item.code = code;
                    item.exchangeRate = exchangeRate;
                    item.currency = currency;
                    rates.add(item);
                }
            }
        } catch (Exception e) {
            // Failures are printed, not rethrown, so callers always receive a list.
            e.printStackTrace();
        }
        return rates;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the view references so the destroyed layout is not held; anything that
        // dereferences binding after this would fail.
        binding = null;
    }
    
}
