/*
 * Sets up a tabbed screen whose three tab titles are held in tabTitles. onCreate builds the view
 * binding, hands toolbar navigation clicks to a ClickDispatcher, fills the pager from a
 * PagerFragmentAdapter and links tabs to pages through a TabLayoutMediator. onDestroy drops the
 * binding.
 */
package com.elderex.toolbox.functions.tianti;


import com.google.android.material.tabs.TabLayoutMediator;
import app.dialog.DialogClickListener;

import app.binding.TabbedPagerBinding;

import app.ThemedActivity;

import app.download.ui.ClickDispatcher;

import app.menstrual.ui.PagerFragmentAdapter;

import android.os.Bundle;

/**
 * 天梯页面
 * 包含手机 CPU、桌面 CPU、桌面显卡三个 Tab 页
 */
public class TiantiActivity extends ThemedActivity {

    public TabbedPagerBinding binding;

    // 顶部导航 Tab 标题
    public final String[] tabTitles = {
            "手机CPU",
            "桌面CPU",
            "桌面显卡"
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabbedPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // The dispatcher receives this activity plus a selector value, so one listener class can
        // serve several screens.
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 3));
        // 设置 ViewPager2 适配器
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(this, this, 9);
        // The adapter must be set before attach() below, because TabLayoutMediator refuses to
        // attach to a ViewPager2 that has no adapter.
        binding.pager.setAdapter(adapter);

        // 连接 TabLayout 和 ViewPager2
        new TabLayoutMediator(binding.tabLayout, binding.pager, 
                new DialogClickListener(this, 22)
        ).attach();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the field releases the view tree once the activity is gone, so binding must not
        // be read after this point.
        binding = null;
    }
}
