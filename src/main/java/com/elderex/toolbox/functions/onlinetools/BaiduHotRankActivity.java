/*
 * Shows Baidu hot-rank lists as swipeable pages under a tab strip. onCreate checks that the tab
 * layout, toolbar and pager exist and builds the binding. It then sets the title and back
 * listener, gives the pager a GoldPagerAdapter and joins the tabs to the pages with a
 * TabLayoutMediator. The binding lives from a successful onCreate until onDestroy.
 */
package com.elderex.toolbox.functions.onlinetools;

import B8.GoldPagerAdapter;
import adapters.TabConfigStrategy;

import views.ViewFinder;

import com.google.android.material.tabs.TabLayoutMediator;

import databinding.ActivityBaiduHotRankBinding;

import app.ThemedActivity;

import dialogs.HarmonyDialogClickListener;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class BaiduHotRankActivity extends ThemedActivity {

    /**
     * Parallel to rankKeys, with eight entries each: index 0 pairs 热搜 with baidu and index 7 pairs
     * 民生 with baidums, so both arrays must change together and keep the same order.
     */
    public static final String[] rankTitles = {"热搜", "热梗", "电影", "小说", "电视剧", "汽车", "财经", "民生"};
    public static final String[] rankKeys = {"baidu", "baidurg", "baidumovie", "baidunovel", "baiduteleplay", "baiducar", "baiducj", "baidums"};
    public ActivityBaiduHotRankBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558450, null, false);
        // Lookups go tab layout, toolbar, pager; missingId always holds the id currently being
        // checked, so a failure reports that view.
        int missingId = 2131364305;
        TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(view, 2131364305);
        if (tabLayout != null) {
            missingId = 2131364507;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364507);
            if (toolbar != null) {
                missingId = 2131364915;
                ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(view, 2131364915);
                if (viewPager != null) {
                    CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                    binding = new ActivityBaiduHotRankBinding(rootLayout, tabLayout, toolbar, viewPager);
                    setContentView(rootLayout);

                    binding.toolbar.setTitle("百度热门榜单");
                    binding.toolbar.setNavigationOnClickListener(new HarmonyDialogClickListener(this, 16));
                    // The pager's adapter must be set before the mediator is attached.
                    binding.viewPager.setAdapter(new GoldPagerAdapter(this, 1));
                    // attach() fails if the pager has no adapter yet, which is why it follows
                    // setAdapter; TabConfigStrategy with mode 10 supplies each tab's text.
                    new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabConfigStrategy(10)).attach();
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the destroyed view hierarchy is no longer referenced.
        binding = null;
    }
}
