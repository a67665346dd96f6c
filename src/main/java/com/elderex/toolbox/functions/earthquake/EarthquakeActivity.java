/*
 * Shows a two-tab screen whose tabs drive a ViewPager2 of fragments. onCreate inflates the layout
 * and finds the tab layout, toolbar and pager; if any of the three is absent, it throws instead of
 * continuing. Otherwise it wraps them in a TabPagerBinding and wires the navigation click, the
 * pager adapter and a TabLayoutMediator. onDestroy drops the binding.
 */
package com.elderex.toolbox.functions.earthquake;

import com.google.android.material.tabs.TabLayoutMediator;

import app.binding.TabPagerBinding;

import app.ThemedActivity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import views.ViewFinder;

import click.ClickHandler;

import app.menstrual.ui.PagerFragmentAdapter;

import app.ui.handlers2.MultiClickListener;

public class EarthquakeActivity extends ThemedActivity {

    public static final int DEFAULT_TAB = 0;
    public TabPagerBinding binding;
    public final String[] tabTitles = {"震情速报", "正式测定"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = this.getLayoutInflater().inflate(2131558513, null, false);
        // 逐个查找子视图，缺失时按其 ID 抛出异常
        int missingId = 2131364273;
        TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(view, 2131364273);
        if (tabLayout != null) {
            // missingId is set to each view's ID before that view is looked up, so when the chain
            // falls through it names the first absent view. For example, if the toolbar is
            // missing, it holds the toolbar's ID.
            missingId = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
            if (toolbar != null) {
                missingId = 2131364858;
                ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(view, 2131364858);
                if (viewPager != null) {
                    // The cast assumes the root of the inflated layout is a CoordinatorLayout.
                    CoordinatorLayout root = (CoordinatorLayout) view;
                    this.binding = new TabPagerBinding(root, tabLayout, toolbar, viewPager);
                    this.setContentView(root);
                    this.binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 23));
                    // The adapter is set before the mediator is attached, because
                    // TabLayoutMediator.attach throws when the ViewPager2 has no adapter.
                    this.binding.viewPager.setAdapter(new PagerFragmentAdapter(this, this, 14));
                    TabLayout tabs = this.binding.tabLayout;
                    TabPagerBinding currentBinding = this.binding;
                    (new TabLayoutMediator(tabs, currentBinding.viewPager, new MultiClickListener(this, 3))).attach();
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Released so the destroyed activity no longer holds references to its view tree.
        this.binding = null;
    }
}
