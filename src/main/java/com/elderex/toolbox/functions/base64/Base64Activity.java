/*
 * Screen for converting text to and from Base64. It wires an input field, four buttons and the
 * toolbar to shared listener objects, each given the activity and a numeric code. setProcessing
 * shows a loading dialog and locks three buttons while it is on. The activity also holds a
 * single-thread executor, which runs submitted tasks one at a time in order, and a handler bound
 * to the main looper. onDestroy shuts the executor down and clears the binding.
 */
package com.elderex.toolbox.functions.base64;

import app.ThemedActivity;

import app.base64.Base64ClickListener;

import app.binding.LoginFormBinding2;

import app.textwatch.TextChangeListener;

import app.ui3.DialogManager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base64文本转换工具Activity
 */
public class Base64Activity extends ThemedActivity {
    public static final int NO_FLAG = 0;
    public LoginFormBinding2 binding;

    // 线程池用于异步处理
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Does nothing once binding is null, which onDestroy sets, so a late call neither touches the
     * dialog nor the buttons.
     */
    public final void setProcessing(boolean processing) {
        if (binding != null) {

            // 显示或隐藏加载对话框
            if (processing) {
                DialogManager.getInstance().showLoadingDialog(this, "正在处理...");
            } else {
                DialogManager.getInstance().dismissLoadingDialog();
            }

            // 更新按钮状态
            binding.forgotButton.setEnabled(!processing);
            binding.registerButton.setEnabled(!processing);
            binding.backButton.setEnabled(!processing);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginFormBinding2.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        // 设置Toolbar
        binding.toolbar.setTitle("Base64转换");
        binding.toolbar.setNavigationOnClickListener(new Base64ClickListener(this, 0));

        // 初始化输入监听
        binding.usernameInput.addTextChangedListener(new TextChangeListener(this, 6));

        // 设置按钮
        binding.loginButton.setOnClickListener(new Base64ClickListener(this, 1));
        binding.forgotButton.setOnClickListener(new Base64ClickListener(this, 2));
        binding.registerButton.setOnClickListener(new Base64ClickListener(this, 3));
        binding.backButton.setOnClickListener(new Base64ClickListener(this, 4));
    }

    @Override
    public final void onDestroy() {
        // shutdown lets tasks already submitted finish but refuses new ones. binding is cleared
        // last, so any setProcessing call made after this returns early.
        super.onDestroy();
        // 关闭线程池
        executor.shutdown();
        // 确保关闭对话框
        DialogManager.getInstance().dismissLoadingDialog();
        binding = null;
    }
}
