/*
 * Builds a word-lookup screen. onCreate inflates the layout, checks that each required child view
 * exists, and builds a SearchListBinding from them. It then wires the toolbar, two image buttons
 * and the text field to listeners and opens the keyboard on the field. searchWord reads the typed
 * query and rejects an empty one with a toast; otherwise it hides the keyboard, shows a loading
 * dialog and starts a new thread carrying the query. binding and resultAdapter are filled in
 * onCreate and read by searchWord, so onCreate must run first, and onDestroy clears binding.
 */
package com.elderex.toolbox.functions.antonymssynonyms;

import app.listeners.MultiTypeAdapter;

import app.binding.SearchListBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.util.AppUtils;

import app.task3.SynonymsClickListener;

import app.brateno.FunctionTextWatcher;

import app.search.SearchEditorActionListener;

import app.theme2.CommonUtils;

import callbacks.TaskRunnable;

import views.ViewFinder;

import app.report.ErrorReporter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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

public class AntonymsSynonymsActivity extends ThemedActivity {

    public static final int NO_RESULT_CODE = 0;

    public SearchListBinding binding;
    public MultiTypeAdapter resultAdapter;

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread even when it
     * is posted from the background search thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent, so the root is attached only when setContentView runs after
        // every required child has been found.
        View rootView = getLayoutInflater().inflate(2131558440, null, false);
        // 记录当前检查的视图ID，缺失时用于报错
        int missingId = 2131361955;
        // Each step sets missingId before its lookup, so when the chain falls through, missingId
        // holds the ID of the first view that was absent. For example, if the app bar is found but
        // the first image button is not, the exception names that button's ID.
        if ((AppBarLayout) ViewFinder.findChildViewById(rootView, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(rootView, 2131362228);
            if (firstButton != null) {
                missingId = 2131362255;
                ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(rootView, 2131362255);
                if (secondButton != null) {
                    missingId = 2131363123;
                    if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131363123) != null) {
                        missingId = 2131363945;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, 2131363945);
                        if (recyclerView != null) {
                            missingId = 2131364076;
                            TextInputEditText searchInput = (TextInputEditText) ViewFinder.findChildViewById(rootView, 2131364076);
                            if (searchInput != null) {
                                missingId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, 2131364469);
                                if (toolbar != null) {
                                    CoordinatorLayout root = (CoordinatorLayout) rootView;
                                    // The binding is built only after all seven lookups succeed;
                                    // the app bar and the constraint layout are checked but not
                                    // passed into the binding.
                                    binding = new SearchListBinding(root, firstButton, secondButton, recyclerView, searchInput, toolbar);

                                    setContentView(root);

                                    // 初始化沉浸式状态栏
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    // The color is written into the bar params before init() so
                                    // that init applies it along with the other settings.
                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, Color.BLACK);
                                    immersionBar.init();

                                    // 初始化设置
                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                    // The adapter is given an empty list right away, so the
                                    // RecyclerView has a non-null item list to draw before any
                                    // result arrives.
                                    MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(22, false);
                                    multiTypeAdapter.items = new ArrayList<>();
                                    // resultAdapter is the same instance the RecyclerView shows,
                                    // so changing its items and notifying it updates the visible
                                    // list.
                                    resultAdapter = multiTypeAdapter;
                                    binding.recyclerView.setAdapter(multiTypeAdapter);

                                    // One listener class serves three controls; the integer
                                    // argument is the only thing that tells the three instances
                                    // apart.
                                    binding.toolbar.setNavigationOnClickListener(new SynonymsClickListener(this, 0));

                                    binding.secondButton.setOnClickListener(new SynonymsClickListener(this, 1));

                                    binding.firstButton.setOnClickListener(new SynonymsClickListener(this, 2));

                                    // 设置输入框监听
                                    binding.searchInput.addTextChangedListener(new FunctionTextWatcher(this, 29));
                                    // 设置回车键监听，触发搜索
                                    binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 16));

                                    // 自动聚焦输入框并打开输入键盘
                                    binding.searchInput.requestFocus();
                                    // The keyboard is requested only after requestFocus, since it
                                    // attaches to the focused field; SHOW_IMPLICIT makes this a
                                    // request the system may decline.
                                    android.view.inputmethod.InputMethodManager imm =
                                            (android.view.inputmethod.InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.showSoftInput(binding.searchInput, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
                                    }
                                    // Returning here skips the throw below, which is reached only
                                    // when one of the lookups returned null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns missingId into its resource name, so the message names the missing
        // view rather than a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After this, binding is null, so any code that runs after destruction must not read it.
        binding = null;
    }

    /**
     * 执行搜索逻辑
     */
    public final void searchWord() {
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so either one
        // stops the search before the keyboard is hidden or a dialog is shown.
        String query = ErrorReporter.readText(binding.searchInput);

        // 检查输入是否为空
        if (TextUtils.isEmpty(query)) {
            AppUtils.showFadingToast(self, "请输入要查询的单词");
            return;
        }

        // 隐藏键盘
        android.view.inputmethod.InputMethodManager imm =
                (android.view.inputmethod.InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden by the field's window token; clearing focus next removes the
            // caret, so the field does not stay active while the loading dialog is up.
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
        binding.searchInput.clearFocus();

        // 显示加载动画
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");

        // 在后台线程中执行搜索
        new Thread(new TaskRunnable(28, this, query)).start();
    }

}
