/*
 * Looks up a typed domain name and shows the results in a list, with a toolbar, two buttons and a
 * search field. onCreate sets up the status bar, attaches a MultiTypeAdapter that starts with an
 * empty item list, wires the controls and IME action to helper listeners, and focuses the field
 * with the keyboard raised. queryDomain validates the input, hides the keyboard, shows a loading
 * dialog and starts a new thread running a TaskRunnable that carries the domain. The handler is
 * bound to the main looper, so anything posted to it runs on the UI thread whichever thread posts
 * it.
 */
package com.elderex.toolbox.functions.domain;

import app.listeners.MultiTypeAdapter;

import app.binding.SearchListBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;

import app.report.ErrorReporter;

import app.util.AppUtils;

import app.brateno.FunctionTextWatcher;

import app.search.SearchEditorActionListener;

import app.domain.DomainQueryClickListener;

import app.theme2.CommonUtils;

import java.util.ArrayList;

import callbacks.TaskRunnable;

public class DomainQueryActivity extends ThemedActivity {
    public static final int DEFAULT_INDEX = 0;
    public MultiTypeAdapter adapter;
    public SearchListBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 查询域名信息
     */
    public final void queryDomain() {
        String domain = ErrorReporter.getInputText(binding.searchInput);
        // TextUtils.isEmpty only catches null and zero length, so input of spaces alone still
        // passes and is queried.
        if (TextUtils.isEmpty(domain)) {
            AppUtils.showFadingToast(self, "请输入域名");
            return;
        }
        // 隐藏键盘并清除焦点
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the keyboard is hidden only when a manager is
        // available.
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
        binding.searchInput.clearFocus();

        // 使用DialogManager显示加载对话框
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");

        // 开始后台查询
        new Thread(new TaskRunnable(11, this, domain)).start();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = SearchListBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);

        // 状态栏颜色适配
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Falls back to Color.BLACK when the theme attribute is absent, and init() is what applies
        // the bar settings.
        immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, Color.BLACK);
        immersionBar.init();

        // 初始化RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));

        // 初始化适配器
        MultiTypeAdapter adapter = new MultiTypeAdapter(21, false);
        // The item list is created before the adapter is attached so the list starts empty rather
        // than null.
        adapter.items = new ArrayList<>();
        this.adapter = adapter;
        binding.recyclerView.setAdapter(adapter);

        // 设置点击事件
        binding.toolbar.setNavigationOnClickListener(new DomainQueryClickListener(this, DEFAULT_INDEX));
        binding.secondButton.setOnClickListener(new DomainQueryClickListener(this, 1));
        binding.firstButton.setOnClickListener(new DomainQueryClickListener(this, 2));

        // 设置文本输入变化监听器
        binding.searchInput.addTextChangedListener(new FunctionTextWatcher(this, 24));

        // 设置IME搜索监听
        binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 12));

        // 自动获取焦点
        binding.searchInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not made by the user, so the input method may
            // decline to show the keyboard.
            imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 清理资源
        binding = null;
    }

}
