/*
 * Shows a screen whose tab strip is linked to a ViewPager: onCreate inflates the binding, wires
 * the toolbar's back action, sets the pager adapter and then attaches a TabLayoutMediator.
 * tabTitles holds five titles, and the binding is released in onDestroy.
 */
package com.elderex.toolbox.functions.realtimegoldprice;

import com.google.android.material.tabs.TabLayoutMediator;
import B8.GoldPagerAdapter;
import adapters.TabConfigStrategy;


import W6.ActivityRealTimeGoldPriceBinding;

import app.ThemedActivity;

import android.os.Bundle;

public class RealTimeGoldPriceActivity extends ThemedActivity {

    /**
     * Assigned in onCreate and cleared in onDestroy, so it is usable only between those two calls.
     */
    public ActivityRealTimeGoldPriceBinding binding;
    
    // 定义Tab标题
    public static final String[] tabTitles = new String[]{
        "全部", 
        "积存", 
        "金条",
        "交易",
        "门店"
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRealTimeGoldPriceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 初始化 Toolbar
        binding.toolbar.setNavigationOnClickListener(new sa.BackClickListener(this, 2));

        // 初始化 ViewPager
        binding.viewPager.setOffscreenPageLimit(4);  // 预加载所有页面,保持状态
        // The adapter has to be set before the mediator below is attached, because
        // TabLayoutMediator.attach() fails when the pager has no adapter.
        binding.viewPager.setAdapter(new GoldPagerAdapter(this, 2));

        // 绑定 TabLayout 和 ViewPager
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabConfigStrategy(19)).attach();
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the reference stops the destroyed activity from holding on to its view tree.
        binding = null;
    }
}
