/*
 * Interprets a dream keyword: interpretDream checks that the field is not empty, shows a loading
 * dialog and runs a DreamTask on a new thread with the keyword. onCreate binds four views,
 * attaches a HarmonyAdapter to the result list and wires the toolbar, search button and keyboard
 * action. binding is usable from onCreate until onDestroy sets it to null.
 */
package com.elderex.toolbox.functions.onlinetools;

import com.google.android.material.color.MaterialColors;
import views.ViewFinder;

import adapter.HarmonyAdapter;

import dreambinding.DreamBinding;


import text.TextUtil;

import app.ThemedActivity;

import toolsupport.DreamTask;
import toolsupport.DreamClickListener;
import toolsupport.DreamEditorListener;

import dialogs.LoadingDialog;

import android.os.Bundle;
import android.support.v4.media.session.UiHelpers;
import android.text.TextUtils;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

public class ZhouGongDreamActivity extends ThemedActivity {
    /** 默认模式—常量定义。 */
    public static final int DEFAULT_MODE = 0;

    /** 页面 Binding。页面生命周期内使用。 */
    public DreamBinding binding;
    /**
     * Created in onCreate and set on the result list; it stays null until then.
     */
    public HarmonyAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 调用父类方法。
        super.onCreate(savedInstanceState);
        // 绑定界面。
        View root = getLayoutInflater().inflate(2131558743, null, false);
        // missingId tracks the view about to be looked up, so the exception below names the first
        // missing one; e.g. a null result list reports the third ID.
        int missingId = 2131362215;
        MaterialButton searchButton = (MaterialButton) ViewFinder.find(root, 2131362215);
        if (searchButton != null) {
            missingId = 2131362662;
            TextInputEditText input = (TextInputEditText) ViewFinder.find(root, 2131362662);
            if (input != null) {
                missingId = 2131363977;
                RecyclerView resultList = (RecyclerView) ViewFinder.find(root, 2131363977);
                if (resultList != null) {
                    missingId = 2131364507;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.find(root, 2131364507);
                    if (toolbar != null) {
                        CoordinatorLayout layout = (CoordinatorLayout) root;
                        binding = new DreamBinding(layout, searchButton, input, resultList, toolbar, 15);
                        // 设置内容。
                        setContentView(layout);
                        // 初始化状态栏。
                        ImmersionBar immersionBar = ImmersionBar.with(this);
                        // The bar colour comes from a theme attribute with a fallback, and dark
                        // icons are requested only outside dark mode.
                        int statusBarColor = MaterialColors.getColor(context, 2130969791, -16777216);
                        immersionBar.getBarParams().statusBarColor = statusBarColor;
                        immersionBar.statusBarDarkFont(!darkMode, 0.2F);
                        immersionBar.fitsSystemWindows(true);
                        immersionBar.init();
                        // 初始化相关内容。
                        ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new DreamClickListener(this, 0));
                        adapter = new HarmonyAdapter(this);
                        ((RecyclerView) binding.resultList).setLayoutManager(new LinearLayoutManager(((RecyclerView) binding.resultList).getContext()));
                        ((RecyclerView) binding.resultList).setAdapter(adapter);
                        ((MaterialButton) binding.searchButton).setOnClickListener(new DreamClickListener(this, 1));
                        ((TextInputEditText) binding.input).setOnEditorActionListener(new DreamEditorListener(this, 0));
                        // Returning here skips the throw, which is reached only when one of the
                        // four lookups gave null.
                        return;
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into a readable resource name for the message.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    // 解梦。
    public final void interpretDream() {
        // 读取输入内容。
        String word = TextUtil.getText((TextInputEditText) binding.input);
        // 校验输入。
        if (TextUtils.isEmpty(word)) {
            // An empty or null keyword shows a prompt and starts no task.
            UiHelpers.showToast(this, "请输入梦境关键词");
            return;
        }
        // 显示加载弹窗。
        LoadingDialog.getInstance().show(this, "正在解梦...");
        // 开启后台任务。
        new Thread(new DreamTask(1, this, word)).start();
    }

    /**
     * binding is cleared after the superclass teardown so the destroyed views are no longer held
     * by this field.
     */
    @Override
    public final void onDestroy() {
        // 调用父类方法。
        super.onDestroy();
        // 清空Binding。
        binding = null;
    }
}
