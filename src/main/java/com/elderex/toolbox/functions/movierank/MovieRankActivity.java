/*
 * Builds a tabbed ranking screen. onCreate finds a tab strip, a toolbar and a ViewPager2 in the
 * inflated layout and wraps them in a TabPagerBinding. It gives the pager a PagerFragmentAdapter
 * and links tabs to pages with a TabLayoutMediator. If any required view is absent, creation stops
 * with a NullPointerException that names it.
 */
package com.elderex.toolbox.functions.movierank;


import com.google.android.material.tabs.TabLayoutMediator;
import app.binding.TabPagerBinding;

import app.ThemedActivity;

import app.nav.ClickHandler;

import app.menstrual.ui.PagerFragmentAdapter;

import util.ActivityCallback;

import views.ViewFinder;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class MovieRankActivity extends ThemedActivity {

    public static final int zeroIndex = 0;
    public TabPagerBinding binding;

    /**
     * The five tab titles, in display order.
     */
    public final String[] tabTitles = {"网播电影", "电视频道", "电视剧", "网络剧", "综艺"};


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131558596, null, false);
        // Id of the view currently looked up, reported if it is missing
        int missingId = 2131364271;
        // Lookups are nested, so only the first missing view is reported; missingId tracks which
        // one is being checked.
        TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(view, 2131364271);
        if (tabLayout != null) {
            missingId = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
            if (toolbar != null) {
                missingId = 2131364854;
                ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(view, 2131364854);
                if (viewPager != null) {
                    CoordinatorLayout root = (CoordinatorLayout) view;
                    this.binding = new TabPagerBinding(root, tabLayout, toolbar, viewPager);
                    setContentView(root);
                    this.binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 19));
                    this.binding.viewPager.setAdapter(new PagerFragmentAdapter(this, this, 2));
                    // attach() must come after the pager has its adapter, because
                    // TabLayoutMediator throws if the ViewPager2 has none. The two flags turn on
                    // auto refresh and turn off smooth scrolling on tab selection.
                    new TabLayoutMediator(this.binding.tabLayout, this.binding.viewPager, true, false, new ActivityCallback(this, 25)).attach();
                    return;
                }
            }
        }
        // Only reached when one of the three lookups returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after destruction so the view tree is not kept alive through this field.
        this.binding = null;
    }
}
