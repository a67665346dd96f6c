/*
 * Provides a search screen where the user types a web address and a background task looks it up.
 * onCreate checks that each required view exists, builds the binding, colours the status bar from
 * a theme attribute, attaches an adapter with an empty item list, wires the toolbar, the two image
 * buttons and the search field's text and editor-action listeners, then focuses the field and asks
 * for the soft keyboard. queryWebsite reduces the typed text to a bare host, hides the keyboard,
 * shows a loading dialog and hands the host to a TaskRunnable on a new thread.
 */
package com.elderex.toolbox.functions.websitesynthesis;

import app.mivivan.ActivityTextWatcher;

import app.task.TaskRunnable;

import app.listeners.MultiTypeAdapter;
import app.listeners.SynthesisClickListener;
import app.listeners.SearchEditorActionListener;

import app.binding.SearchListBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.theme2.CommonUtils;

import app.util.AppUtils;

import app.report.ErrorReporter;

import views.ViewFinder;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class WebsiteSynthesisActivity extends ThemedActivity {

    public SearchListBinding binding;
    /**
     * Starts with an empty item list assigned in onCreate.
     */
    public MultiTypeAdapter adapter;
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread even when posted
     * from the worker thread started by queryWebsite.
     */
    public final android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558719, null, false);
        // Holds the id being looked up so the exception below names the first missing view.
        int missingId = 2131361955;
        // The app bar and the ConstraintLayout are only checked for presence and are not passed to
        // the binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362228);
            if (firstButton != null) {
                missingId = 2131362255;
                ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362255);
                if (secondButton != null) {
                    missingId = 2131363123;
                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131363123) != null) {
                        missingId = 2131363945;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
                        if (recyclerView != null) {
                            missingId = 2131364076;
                            TextInputEditText searchInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131364076);
                            if (searchInput != null) {
                                missingId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                                if (toolbar != null) {
                                    CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                    binding = new SearchListBinding(rootLayout, firstButton, secondButton, recyclerView,
                                            searchInput, toolbar);
                                    setContentView(rootLayout);

                                    // 沉浸式状态栏适配
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    // The theme attribute is resolved with black as the fallback
                                    // colour.
                                    int barColor = CommonUtils.resolveIntAttr(self, 2130969791, Color.BLACK);
                                    immersionBar.getBarParams().statusBarColor = barColor;
                                    // init() runs after the colour is written into the bar params
                                    // so it uses that value.
                                    immersionBar.init();

                                    // 初始化 RecyclerView
                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
                                    MultiTypeAdapter resultAdapter = new MultiTypeAdapter(0, false);
                                    // A fresh empty list is assigned before the adapter is
                                    // attached.
                                    resultAdapter.items = new ArrayList<>();
                                    adapter = resultAdapter;
                                    binding.recyclerView.setAdapter(resultAdapter);

                                    // 设置监听器
                                    binding.toolbar.setNavigationOnClickListener(new SynthesisClickListener(this, 0));
                                    binding.secondButton.setOnClickListener(new SynthesisClickListener(this, 1));
                                    binding.firstButton.setOnClickListener(new SynthesisClickListener(this, 2));

                                    // 搜索功能
                                    binding.searchInput.addTextChangedListener(new ActivityTextWatcher(this, 2));
                                    binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 0));

                                    // 请求焦点并弹出键盘
                                    binding.searchInput.requestFocus();
                                    android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.showSoftInput(binding.searchInput, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
                                    }
                                    return;
                                }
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
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * Reduces the input to a host and starts the lookup, or shows a toast and returns early when
     * the field is null or empty.
     */
    public final void queryWebsite() {
        String url = ErrorReporter.getText(binding.searchInput);
        if (TextUtils.isEmpty(url)) {
             AppUtils.showFadingToast(self, "请输入网址");
             return;
        }

        if (url.startsWith("http://")) {
            url = url.substring(7);
        } else if (url.startsWith("https://")) {
            url = url.substring(8);
        }
        if (url.startsWith("www.")) {
            url = url.substring(4);
        }
        int slashIndex = url.indexOf('/');
        // Requiring an index above 0 leaves input that starts with "/" unchanged. A port or a
        // query without a slash stays attached, so "example.com:8080" is kept as it is.
        if (slashIndex > 0) {
            url = url.substring(0, slashIndex);
        }

        // 隐藏键盘
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
        // Clearing focus after hiding the keyboard stops the field from reopening it.
        binding.searchInput.clearFocus();

        final String finalUrl = url;
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");
        // The lookup runs off the UI thread; TaskRunnable receives code 5, this activity and the
        // reduced host.
        new Thread(new TaskRunnable(5, this, finalUrl)).start();
    }
}
