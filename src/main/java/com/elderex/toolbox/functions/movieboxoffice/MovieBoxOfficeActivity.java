/*
 * Shows a list of movies loaded over HTTP. onCreate inflates the layout and checks that the
 * progress bar, list and toolbar are present, then wraps them in a ProgressListBinding. It
 * attaches a MultiTypeAdapter to the shared movies list before issuing the request. The response
 * goes to an ActionHandler that holds this activity. Because the adapter reads the same list
 * object, only items put into that list ever reach the screen.
 */
package com.elderex.toolbox.functions.movieboxoffice;

import app.adapter.MultiTypeAdapter;

import app.dispatch3.ActionHandler;

import app.binding.ProgressListBinding;

import app.ThemedActivity;

import app.nav.ClickHandler;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import http.HttpClient;

import views.ViewFinder;

public class MovieBoxOfficeActivity extends ThemedActivity {
    public static final int defaultIndex = 0;
    public ProgressListBinding binding;
    public MultiTypeAdapter adapter;
    /**
     * Handed to the adapter by reference in onCreate. Rows must be added to this same instance;
     * the field is final, so it cannot be swapped.
     */
    public final ArrayList movies = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the returned view is the layout root and can be cast and
        // used as the content view directly.
        View view = getLayoutInflater().inflate(2131558594, null, false);
        // Id of the view currently looked up, reported if it is missing
        int missingId = 2131363705;
        // Each lookup runs only if the one before it succeeded. The first null skips the rest and
        // falls through to the exception, with missingId still set to that view's id.
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131363705);
        if (progressBar != null) {
            missingId = 2131363959;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363959);
            if (recyclerView != null) {
                missingId = 2131364469;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                if (toolbar != null) {
                    CoordinatorLayout root = (CoordinatorLayout) view;
                    this.binding = new ProgressListBinding(root, progressBar, recyclerView, toolbar);
                    setContentView(root);
                    this.binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 13));
                    this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    // The adapter gets its host and items before it is set on the RecyclerView, so
                    // its first bind already sees both.
                    MultiTypeAdapter movieAdapter = new MultiTypeAdapter(1);
                    movieAdapter.host = this;
                    movieAdapter.items = movies;
                    this.adapter = movieAdapter;
                    this.binding.recyclerView.setAdapter(movieAdapter);
                    // The spinner is made visible before the request is issued.
                    this.binding.progressBar.setVisibility(View.VISIBLE);
                    HttpClient.getInstance().get("https://cn.apihz.cn/api/bang/maoyan1.php?id=YOUR_API_ID&key=YOUR_API_KEY", new ActionHandler(this, 14));
                    return;
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into a
        // readable resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropped so the destroyed activity no longer holds its views through the binding.
        this.binding = null;
    }
}
