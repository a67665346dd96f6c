/*
 * Provides a car-model lookup screen where the user types a model name and the query runs on a
 * background thread. onCreate tints the status bar from a theme attribute and attaches an adapter
 * that starts with an empty item list. It also wires the toolbar, search, clear, text-change and
 * editor-action listeners, then focuses the input and asks for the soft keyboard. queryCarInfo()
 * rejects empty input, hides the keyboard, shows the loading dialog and hands the query to a
 * UiTaskRunnable on a new thread.
 */
package com.elderex.toolbox.functions.carinfo;

import app.ThemedActivity;

import app.mivivan.ActivityTextWatcher;

import app.binding.CarInfoBinding;

import app.listeners.MultiTypeAdapter;

import app.listeners.SearchEditorActionListener;

import app.ui.handlers.CarInfoClickListener;

import app.ui3.DialogManager;

import app.theme2.CommonUtils;

import app.uitask.UiTaskRunnable;

import app.util.AppUtils;

import app.report.ErrorReporter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 车型信息查询Activity
 */
public class CarInfoActivity extends ThemedActivity {

    public static final int DEFAULT_MODE = 0;

    public CarInfoBinding binding;
    public MultiTypeAdapter adapter;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CarInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 状态栏适配
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // The status bar color is read from a theme attribute, with Color.BLACK passed as the
        // fallback value.
        immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, Color.BLACK);
        immersionBar.init();

        // 设置RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter(8, false);
        // The item list is assigned before the adapter is attached, so it already exists when the
        // RecyclerView first binds to it.
        adapter.items = new java.util.ArrayList<>();
        binding.recyclerView.setAdapter(adapter);


        // 设置事件
        binding.toolbar.setNavigationOnClickListener(new CarInfoClickListener(this, 0));
        binding.searchButton.setOnClickListener(new CarInfoClickListener(this, 1));
        binding.clearButton.setOnClickListener(new CarInfoClickListener(this, 2));
        binding.searchInput.addTextChangedListener(new ActivityTextWatcher(this, 17));
        binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 12));

        // 设置默认输入框获取焦点
        binding.searchInput.requestFocus();

        // 显示软键盘
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the keyboard is requested only when a manager
        // exists; SHOW_IMPLICIT lets the system decline the request.
        if (imm != null) {
            imm.showSoftInput(binding.searchInput, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
    }


    public final void queryCarInfo() {
        String query = ErrorReporter.getText(binding.searchInput);
        // TextUtils.isEmpty treats both null and "" as empty; a query of only spaces still passes
        // this check.
        if (TextUtils.isEmpty(query)) {
            AppUtils.showFadingToast(self, "请输入要查询的车型名称");
            return;
        }

        // 隐藏软键盘
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        binding.searchInput.clearFocus();
        // The loading dialog is shown here but not dismissed in this method; the query itself runs
        // on the new thread started below, off the main thread.
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");
        new Thread(new UiTaskRunnable(27, this, query)).start();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Binding is cleared after the superclass teardown, so code that runs later must not
        // dereference it.
        binding = null;
    }
}
