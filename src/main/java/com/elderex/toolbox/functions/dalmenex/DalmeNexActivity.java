/*
 * Shows a screen whose text comes from a single HTTP GET, with a progress bar made visible while
 * the request starts. onCreate inflates the layout, checks the required views in a fixed order,
 * wraps the kept ones in a ProgressButtonBinding, attaches listeners to the toolbar and both
 * buttons, and then calls loadContent right away. loadContent only prepares the views and starts
 * the request, and the reply goes to a CallbackAdapter built with this activity.
 */
package com.elderex.toolbox.functions.dalmenex;

import app.ThemedActivity;

import app.binding.ProgressButtonBinding;

import app.callbacks4.CallbackAdapter;

import app.dalmenex.DalmeNexClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import views.ViewFinder;

import http.HttpClient;

import util.ActivityCallback;

public class DalmeNexActivity extends ThemedActivity {

    public static final int UNUSED_REQUEST_CODE = 0;
    /**
     * Assigned at the end of onCreate and cleared in onDestroy; loadContent dereferences it, so it
     * must run between those points.
     */
    public ProgressButtonBinding binding;
    public String content = "";

    /**
     * Each call shows the progress bar and blanks the text before the request, so old content is
     * not shown while a new one is fetched; the progress bar is not hidden again here.
     */
    public final void loadContent() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.textView.setText("");

        HttpClient.getInstance().get("https://api.magicalbox.cn/api9/dalmenex/", new app.callbacks4.CallbackAdapter(this, 10));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558462, null, false);
        // Each lookup records its id so a missing view can be reported by name.
        int missingId = 2131362189;
        // The LinearLayout, CardView and second TextView are only checked for presence and are not
        // passed to the binding.
        if ((LinearLayout) ViewFinder.findChildView(view, 2131362189) != null) {
            missingId = 2131362306;
            if ((CardView) ViewFinder.findChildView(view, 2131362306) != null) {
                missingId = 2131362493;
                TextView textView = (TextView) ViewFinder.findChildView(view, 2131362493);
                if (textView != null) {
                    missingId = 2131362494;
                    if ((TextView) ViewFinder.findChildView(view, 2131362494) != null) {
                        missingId = 2131362510;
                        MaterialButton primaryButton = (MaterialButton) ViewFinder.findChildView(view, 2131362510);
                        if (primaryButton != null) {
                            missingId = 2131363694;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(view, 2131363694);
                            if (progressBar != null) {
                                missingId = 2131363970;
                                MaterialButton secondaryButton = (MaterialButton) ViewFinder.findChildView(view, 2131363970);
                                if (secondaryButton != null) {
                                    missingId = 2131364469;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildView(view, 2131364469);
                                    if (toolbar != null) {
                                        // The inflated root must be a ConstraintLayout, or this
                                        // cast fails.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new ProgressButtonBinding(root, textView, primaryButton, progressBar, secondaryButton, toolbar);
                                        setContentView(root);

                                        // Listeners are attached before loadContent, so the
                                        // toolbar and buttons respond while the first request is
                                        // still running.
                                        binding.toolbar.setNavigationOnClickListener(new app.dalmenex.DalmeNexClickListener(this, 2));
                                        binding.toolbar.setOnMenuItemClickListener(new ActivityCallback(this, 14));
                                        binding.secondaryButton.setOnClickListener(new app.dalmenex.DalmeNexClickListener(this, 0));
                                        binding.primaryButton.setOnClickListener(new app.dalmenex.DalmeNexClickListener(this, 1));

                                        loadContent();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId names that view in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after the superclass teardown so the activity stops referencing the destroyed
        // views.
        binding = null;
    }
}
