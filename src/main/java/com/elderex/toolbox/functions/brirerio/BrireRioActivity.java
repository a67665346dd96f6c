/*
 * Builds a search screen and starts a background lookup for the text the user types. onCreate
 * inflates the layout and checks each required child view in a fixed order, throwing if any is
 * absent. It then stores the views in binding, colours the status bar, attaches an empty list
 * adapter, wires the toolbar, the two buttons and the search field, and focuses the field with the
 * soft keyboard shown. queryChip reads the trimmed input, hides the keyboard, shows a loading
 * dialog and hands the key to a TaskRunnable on a new thread. binding is shared by both methods
 * and is cleared in onDestroy.
 */
package com.elderex.toolbox.functions.brirerio;

import app.adapter.MultiTypeAdapter;

import app.report.ErrorReporter;

import app.brirerio.BrireRioClickListener;

import app.binding.SearchListBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.util.AppUtils;

import app.listeners.SearchEditorActionListener;

import app.mivivan.ActivityTextWatcher;

import app.ui.TaskRunnable;

import app.theme2.CommonUtils;

import views.ViewFinder;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

public class BrireRioActivity extends ThemedActivity {
    public static final int DEFAULT_INDEX = 0;
    public static final int unusedFlag = 0;

    /**
     * Assigned only after every required view is found, and set to null in onDestroy, so queryChip
     * would throw if it ran after destruction.
     */
    public SearchListBinding binding;

    /**
     * Runnables posted through this handler run on the UI thread, whichever thread posts them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in onCreate and attached to the RecyclerView there, with an empty items list.
     */
    public MultiTypeAdapter adapter;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and without attaching; the root is installed later by
        // setContentView.
        View view = getLayoutInflater().inflate(2131558475, null, false);
        // Holds the id currently being checked, so the exception at the end names the first view
        // that was missing; for example, if the first ImageButton is absent, the chain stops with
        // missingId still set to that button's id.
        int missingId = 2131361955;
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
                                    // The inflated root must be a CoordinatorLayout; any other
                                    // root type throws ClassCastException here.
                                    CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                    binding = new SearchListBinding(rootLayout, firstButton, secondButton, recyclerView, searchInput, toolbar);
                                    setContentView(rootLayout);
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    // The colour comes from a theme attribute, with black as the
                                    // fallback; it is set on the bar params before init() applies
                                    // them.
                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, Color.BLACK);
                                    immersionBar.init();

                                    // 设置RecyclerView
                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
                                    // The items list is assigned before the adapter is attached to
                                    // the RecyclerView.
                                    MultiTypeAdapter listAdapter = new MultiTypeAdapter(10);
                                    listAdapter.items = new ArrayList<>();
                                    adapter = listAdapter;
                                    binding.recyclerView.setAdapter(listAdapter);

                                    // 设置各种监听器
                                    binding.toolbar.setNavigationOnClickListener(new BrireRioClickListener(this, 0));
                                    binding.secondButton.setOnClickListener(new BrireRioClickListener(this, 1));
                                    binding.firstButton.setOnClickListener(new BrireRioClickListener(this, 2));

                                    binding.searchInput.addTextChangedListener(new ActivityTextWatcher(this, 24));

                                    binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 18));

                                    // 自动弹出键盘
                                    binding.searchInput.requestFocus();
                                    android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.showSoftInput(binding.searchInput, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
                                    }
                                    // Returning here is the only path that skips the exception
                                    // below.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * 执行芯片型号查询
     */
    public final void queryChip() {
        // Input that holds only whitespace trims to empty, so it gets the toast and no query is
        // started.
        String searchKey = ErrorReporter.getTrimmedText(binding.searchInput);
        if (TextUtils.isEmpty(searchKey)) {
            AppUtils.showFadingToast(self, "请输入要查询的芯片型号");
            return;
        }

        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }

        // 清除输入框焦点
        binding.searchInput.clearFocus();

        // 显示加载提示
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");

        // 异步请求网络数据
        new Thread(new TaskRunnable(18, this, searchKey)).start();
    }




    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 清理资源
        binding = null;
    }

}
