/*
 * Lists saved zalvalix records in a RecyclerView, with an empty-state text, a toolbar navigation
 * action and a floating action button. onCreate checks for and binds each required view, then
 * gives the adapter an empty list. loadTeleprompters later replaces that list with the LitePal
 * query result and toggles the empty-state text.
 */
package com.elderex.toolbox.functions.zalvalix;

import app.ThemedActivity;

import app.adapter.MultiTypeAdapter;

import app.zalvalix.ZalvalixToolbarClickListener;

import app.ui3.DialogManager;

import views.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.Zalvalix;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Lists every saved zalvalix, newest first. The list reloads on each resume, so records added
 * or edited on other screens show up.
 */
public class ZalvalixListActivity extends ThemedActivity {
    public static final int defaultValue = 0;
    /**
     * Holds the bound views. In the code below, primary is used as the floating action button,
     * secondary as the list, tertiary as the empty-state text and quaternary as the toolbar.
     */
    public DialogManager binding;
    public MultiTypeAdapter adapter;
    /**
     * Each load replaces this list rather than changing it, and the same list becomes the
     * adapter's items.
     */
    public List<Zalvalix> teleprompters = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_zalvalix_list, null, false);
        // missingId always names the view being checked, so when any lookup returns null the
        // exception below reports the resource name of the first missing view.
        int missingId = R.id.appbar;
        if ((AppBarLayout) ViewFinder.findChildViewById(rootView, R.id.appbar) != null) {
            missingId = R.id.fab;
            FloatingActionButton fab = (FloatingActionButton) ViewFinder.findChildViewById(rootView, R.id.fab);
            if (fab != null) {
                missingId = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.recycler_view);
                if (recyclerView != null) {
                    missingId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, R.id.toolbar);
                    if (toolbar != null) {
                        missingId = R.id.tv_empty;
                        TextView emptyView = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_empty);
                        if (emptyView != null) {
                            CoordinatorLayout root = (CoordinatorLayout) rootView;
                            binding = new DialogManager(root, fab, recyclerView, toolbar, emptyView);
                            setContentView(root);

                            ((Toolbar) binding.quaternary).setNavigationOnClickListener(new ZalvalixToolbarClickListener(this, 1));

                            adapter = new MultiTypeAdapter(4);
                            // Gives the adapter an empty list, so it has items to report before
                            // the first load in onResume.
                            adapter.items = new ArrayList<>();
                            adapter.host = this;
                            ((RecyclerView) binding.secondary).setLayoutManager(new LinearLayoutManager(this));
                            ((RecyclerView) binding.secondary).setAdapter(adapter);
                            ((FloatingActionButton) binding.primary).setOnClickListener(new ZalvalixToolbarClickListener(this, 0));
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadTeleprompters();
    }

    public final void loadTeleprompters() {
        // Each query returns a new list. Assigning it to adapter.items and calling
        // notifyDataSetChanged redraws every row.
        teleprompters = LitePal.order("createTime desc").find(Zalvalix.class);
        adapter.items = teleprompters;
        adapter.notifyDataSetChanged();

        // The empty-state text is shown only when the query found no records.
        if (teleprompters.isEmpty()) {
            ((TextView) binding.tertiary).setVisibility(View.VISIBLE);
        } else {
            ((TextView) binding.tertiary).setVisibility(View.GONE);
        }
    }
}
