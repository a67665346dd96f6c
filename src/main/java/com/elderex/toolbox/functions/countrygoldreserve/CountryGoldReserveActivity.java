/*
 * Shows a single fragment under a toolbar. onCreate inflates the layout, looks up the frame
 * container and toolbar, and wraps them with the root in an ActionHolder kept in binding. It then
 * installs the toolbar as the action bar and places a GoldReserveFragment in the container on
 * first creation. binding is valid from onCreate until onDestroy clears it.
 */
package com.elderex.toolbox.functions.countrygoldreserve;

import app.browse2.ActionHolder;

import app.ThemedActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.dispatch7.GoldReserveFragment;

import app.download.ui.ClickDispatcher;

import views.ViewFinder;

/**
 * 全国黄金库存查看Activity
 */
public class CountryGoldReserveActivity extends ThemedActivity {

    public ActionHolder binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate the layout
        View view = getLayoutInflater().inflate(2131558491, null, false);
        // missingId always holds the ID being looked up, so the exception at the end names the
        // first view that was missing; if the container is found but the toolbar is not, it names
        // the toolbar's ID.
        int missingId = 2131362896;
        FrameLayout container = (FrameLayout) ViewFinder.find(view, 2131362896);
        if (container != null) {
            missingId = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.find(view, 2131364469);
            if (toolbar != null) {
                // The cast requires the inflated root to be a CoordinatorLayout, or it throws
                // ClassCastException.
                CoordinatorLayout root = (CoordinatorLayout) view;
                binding = new ActionHolder(root, container, toolbar, 4);
                setContentView(root);

                // 设置Toolbar
                setSupportActionBar((Toolbar) binding.target);
                ((Toolbar) binding.target).setNavigationOnClickListener(new ClickDispatcher(this, 23));

                // 初始化Fragment
                if (savedInstanceState == null) {
                    // Added only when there is no saved state, because on recreation the fragment
                    // manager restores the earlier fragment and adding again would put a second
                    // one in the container.
                    GoldReserveFragment fragment = new GoldReserveFragment();
                    getSupportFragmentManager().beginTransaction()
                            .replace(((FrameLayout) binding.payload).getId(), fragment)
                            .commit();
                }
                return;
            }
        }
        // Reached only when one of the two lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Code that runs after destruction must not touch binding.
        binding = null;
    }
}
