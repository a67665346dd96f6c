/*
 * Builds a list screen: inflates a layout, confirms its progress bar, list and toolbar children
 * exist, wraps them in a BindingHolder, gives the list an adapter pointed at this activity's items
 * list, then shows the progress bar and sends an HTTP GET whose callback is a CallbackAdapter
 * bound to this activity.
 */
package com.elderex.toolbox.functions.goldprice;

import app.adapter.MultiTypeAdapter;

import alipay.BindingHolder;

import app.ThemedActivity;

import app.nav.ClickHandler;

import app.callbacks4.CallbackAdapter;

import views.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import http.HttpClient;

public class GoldPriceActivity extends ThemedActivity {

    public BindingHolder binding;
    public MultiTypeAdapter adapter;
    /**
     * The adapter's items field is set to this same list object in onCreate, not to a copy.
     */
    public final ArrayList items = new ArrayList();
    public static final int INITIAL_INDEX = 0;



    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the binding after destroy stops this activity from holding references to its
        // inflated views.
        binding = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(2131558542, null, false);
        // missingId always holds the ID about to be looked up, so the exception at the end names
        // the first view that was not found.
        int missingId = 2131363705;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, 2131363705);
        if (progressBar != null) {
            missingId = 2131363959;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, 2131363959);
            if (recyclerView != null) {
                missingId = 2131364469;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
                if (toolbar != null) {
                    // The layout root is assumed to be a CoordinatorLayout; any other root type
                    // fails here with ClassCastException.
                    CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                    binding = new BindingHolder(rootLayout, progressBar, recyclerView, toolbar, 16);
                    setContentView(rootLayout);

                    // 设置 Toolbar
                    ((Toolbar) binding.tertiary).setNavigationOnClickListener(new ClickHandler(this, 18));

                    // 设置 RecyclerView
                    ((RecyclerView) binding.secondary).setLayoutManager(new LinearLayoutManager(this));
                    MultiTypeAdapter goldAdapter = new MultiTypeAdapter(2);
                    goldAdapter.host = this;
                    goldAdapter.items = items;
                    adapter = goldAdapter;
                    ((RecyclerView) binding.secondary).setAdapter(goldAdapter);

                    // 拉取数据
                    ((ProgressBar) binding.primary).setVisibility(View.VISIBLE);
                    HttpClient.getInstance().get("https://api.service.example/api9/goldprice/",
                            new CallbackAdapter(this, 15));
                    return;
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

}
