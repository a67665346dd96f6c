/*
 * Shows a weather ranking screen with three tabs over a ViewPager2: onCreate inflates the tabbed
 * binding, sets the toolbar navigation and title, gives the pager a fragment adapter and then
 * links the tab strip to it with TabLayoutMediator. The adapter must be set first, because
 * attach() fails on a pager that has no adapter.
 */
package com.elderex.toolbox.functions.weatherrank;


import com.google.android.material.tabs.TabLayoutMediator;
import app.binding.TabbedPagerBinding;

import app.ThemedActivity;

import android.os.Bundle;

import app.menstrual.ui.PagerFragmentAdapter;
import app.ui.handlers2.MultiClickListener;
import navigation.NavigationClickListener;

public class WeatherRankActivity extends ThemedActivity {

    public TabbedPagerBinding binding;

    /**
     * Tab labels, in order: by hour, highest temperature, lowest temperature.
     */
    public final String[] tabTitles = {
            "按小时",
            "最高温",
            "最低温"
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabbedPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 5));
        binding.toolbar.setTitle("天气排行");

        // 初始化 ViewPager2
        binding.pager.setAdapter(new PagerFragmentAdapter(this, this, 15));

        // 关联 TabLayout 与 ViewPager2
        new TabLayoutMediator(binding.tabLayout, binding.pager, true, false, new MultiClickListener(this, 28))
                .attach();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the view references held by the binding once the activity is destroyed.
        binding = null;
    }
}
