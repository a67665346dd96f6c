/*
 * Shows a list of platforms fetched from a remote endpoint. onCreate inflates the layout by
 * resource ID and looks up each required child view in turn. Only when all of them are present
 * does it build the binding, wire the toolbar and reload listeners, set up the adapter and start a
 * GET request whose result goes to a MultiCallback. showError swaps the list for the error layout
 * and shows a Snackbar, and onDestroy drops the binding.
 */
package com.elderex.toolbox.functions.resourceParser;

import app.adapter.MultiTypeAdapter;

import app.cache.ActivityFunctionAddBinding;

import app.browse.MultiActionHandler;

import app.ThemedActivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import app.toolbox.callbacks.MultiCallback;

import app.parser.PlatformClickListener;
import app.parser.PlatformHelpMenuListener;

import views.ViewFinder;

import http.HttpClient;

public class PlatformListActivity extends ThemedActivity {
    public static final int DEFAULT_STATE = 0;
    // Binding
    public ActivityFunctionAddBinding binding;
    // Adapter
    public MultiTypeAdapter adapter;

    /**
     * Bound explicitly to the main looper, so anything posted here runs on the UI thread whatever
     * thread posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Needs the binding built by a successful onCreate and not yet cleared by onDestroy; the
     * progress bar is made invisible, keeping its space, while the list is removed from the
     * layout.
     */
    public final void showError(String msg) {
        ((ProgressBar) binding.progressBar).setVisibility(View.INVISIBLE);
        ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
        ((ConstraintLayout) ((MultiActionHandler) binding.errorView).target).setVisibility(View.VISIBLE);
        Snackbar.make((ConstraintLayout) binding.root, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and without attaching; the root view is later cast to
        // ConstraintLayout.
        View view = getLayoutInflater().inflate(2131558624, null, false);
        // Each step sets missingId before its lookup, so a failure reports the first absent view.
        // The view found at this first ID is only checked and not kept.
        int missingId = 2131362507;
        if ((CoordinatorLayout) ViewFinder.findChildViewById(view, 2131362507) != null) {
            missingId = 2131362714;
            View errorLayout = ViewFinder.findChildViewById(view, 2131362714);
            if (errorLayout != null) {
                MultiActionHandler errorView = MultiActionHandler.bindView(errorLayout);
                missingId = 2131363694;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131363694);
                if (progressBar != null) {
                    missingId = 2131363945;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
                    if (recyclerView != null) {
                        missingId = 2131364469;
                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                        if (toolbar != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new ActivityFunctionAddBinding(root, errorView, progressBar, recyclerView, toolbar, 11);
                            setContentView(root);

                            // Toolbar navigation
                            ((Toolbar) binding.toolbar).setNavigationOnClickListener(new PlatformClickListener(this, 0));
                            // Menu click
                            ((Toolbar) binding.toolbar).setOnMenuItemClickListener(new PlatformHelpMenuListener(this));

                            // RecyclerView setup
                            MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(22);
                            // The adapter gets an empty item list before it is attached, so the
                            // first layout pass has a list to read.
                            multiTypeAdapter.items = new ArrayList<>();
                            adapter = multiTypeAdapter;
                            multiTypeAdapter.host = new PlatformHelpMenuListener(this);
                            ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(((RecyclerView) binding.recyclerView).getContext()));
                            ((RecyclerView) binding.recyclerView).setAdapter(adapter);

                            // Reload button
                            ((MaterialButton) ((MultiActionHandler) binding.errorView).source).setOnClickListener(new PlatformClickListener(this, 1));

                            // Fetch platforms
                            HttpClient.getInstance()
                                    .get("https://api.resource-app.example/api3/tool/api/getPlatformList", new MultiCallback(this, 20));
                            return;
                        }
                    }
                }
            }
        }
        // Turns the failing ID into its resource name for the exception message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the view references; any later use of binding, such as showError, would throw.
        binding = null;
    }
}
