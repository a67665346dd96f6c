/*
 * Shows a full-screen RulerView with one button and applies the scale stored under the MMKV key
 * ruler_scale_ratio. The value is read in onCreate and again in each onResume, so a ratio saved
 * while this screen was in the background is applied on return. Zero, negative or absent values
 * become 1.0.
 */
package com.elderex.toolbox.functions.ruler;

import app.ThemedActivity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;

import app.account.DialogBinding;

import click.ClickHandler;

import views.ViewFinder;

public class RulerActivity extends ThemedActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Holds the root layout, the button and the ruler found in onCreate.
     */
    public DialogBinding binding;


    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(2131558644, null, false);
        // 逐个查找布局中的视图，缺失时抛出异常
        int missingId = 2131362104;
        // Each missingId update comes before its lookup, so the throw names the view that is
        // absent.
        MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131362104);
        if (actionButton != null) {
            missingId = 2131364028;
            RulerView rulerView = (RulerView) ViewFinder.findChildViewById(root, 2131364028);
            if (rulerView != null) {
                binding = new DialogBinding((FrameLayout) root, actionButton, rulerView, 19);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ImmersionBar immersionBar = ImmersionBar.with(this);
                immersionBar.transparentStatusBar();
                immersionBar.init();
                setContentView((FrameLayout) binding.root);

                // 绑定按钮点击事件
                ((MaterialButton) binding.button).setOnClickListener(new ClickHandler(this, 20));

                // 加载保存的scaleRatio值
                com.tencent.mmkv.MMKV mmkv = com.tencent.mmkv.MMKV.defaultMMKV();
                // The default of 1.0 covers a missing key; the next line also replaces 0 and
                // negative values, which setScaleRatio would ignore.
                float defaultScale = mmkv.getFloat("ruler_scale_ratio", 1.0f);
                if (defaultScale <= 0) defaultScale = 1.0f;

                // 设置给RulerView
                ((RulerView) binding.ruler).setScaleRatio(defaultScale);
                return;
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        
        // 每次回到前台时,重新读取scaleRatio值
        com.tencent.mmkv.MMKV mmkv = com.tencent.mmkv.MMKV.defaultMMKV();
        // onResume also runs right after onCreate, so on first start the same ratio is applied
        // twice.
        float defaultScale = mmkv.getFloat("ruler_scale_ratio", 1.0f);
        if (defaultScale <= 0) defaultScale = 1.0f;
        
        // 更新RulerView
        ((RulerView) binding.ruler).setScaleRatio(defaultScale);
    }
}
