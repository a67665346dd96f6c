/*
 * Drives a screen whose two text views are filled from an HTTP GET, with a progress bar made
 * visible while the request starts. onCreate inflates the layout and verifies each required view
 * in a fixed order. It keeps the title text, subtitle text, progress bar, two buttons and toolbar
 * in a ProgressBinding, wires the toolbar and buttons to listeners, and starts the first load at
 * once. loadSoltaTec blanks both text views and sends the request, whose reply goes to a
 * SoltaTecCallback holding this activity.
 */
package com.elderex.toolbox.functions.soltatec;

import app.ThemedActivity;

import app.binding.ProgressBinding;

import app.soltatec.SoltaTecCallback;
import app.soltatec.SoltaTecClickListener;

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

/**
 * Screen whose content is requested by the GET call in loadSoltaTec.
 */
public class SoltaTecActivity extends ThemedActivity {

    public static final int UNUSED_REQUEST_CODE = 0;
    /**
     * Assigned at the end of onCreate and cleared in onDestroy; loadSoltaTec dereferences it, so
     * it must run between those points.
     */
    public ProgressBinding binding;
    /**
     * Both start as empty strings, and loadSoltaTec resets only the views, not these fields.
     */
    public String question = "";
    public String answer = "";

    /**
     * Each call shows the progress bar and empties both text views before the request, so a reload
     * never shows the previous text while waiting; the bar is not hidden again here.
     */
    public final void loadSoltaTec() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.subtitleText.setText("");
        binding.titleText.setText("");

        HttpClient.getInstance().get("https://api.magicalbox.cn/api9/brainteasers/", new SoltaTecCallback(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558460, null, false);
        // Each lookup records its id so a missing view can be reported by name.
        int missingId = 2131361947;
        // The title text is kept for the binding, while the TextView found next is only checked.
        TextView titleText = (TextView) ViewFinder.findChildView(view, 2131361947);
        if (titleText != null) {
            missingId = 2131361949;
            // This lookup, the next two and the one after the subtitle are presence checks only;
            // none of those views reaches the binding.
            if ((TextView) ViewFinder.findChildView(view, 2131361949) != null) {
                missingId = 2131362189;
                if ((LinearLayout) ViewFinder.findChildView(view, 2131362189) != null) {
                    missingId = 2131362306;
                    if ((CardView) ViewFinder.findChildView(view, 2131362306) != null) {
                        missingId = 2131362510;
                        MaterialButton actionButton = (MaterialButton) ViewFinder.findChildView(view, 2131362510);
                        if (actionButton != null) {
                            missingId = 2131363694;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(view, 2131363694);
                            if (progressBar != null) {
                                missingId = 2131363738;
                                TextView subtitleText = (TextView) ViewFinder.findChildView(view, 2131363738);
                                if (subtitleText != null) {
                                    missingId = 2131363740;
                                    if ((TextView) ViewFinder.findChildView(view, 2131363740) != null) {
                                        missingId = 2131363970;
                                        MaterialButton secondaryButton = (MaterialButton) ViewFinder.findChildView(view, 2131363970);
                                        if (secondaryButton != null) {
                                            missingId = 2131364469;
                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildView(view, 2131364469);
                                            if (toolbar != null) {
                                                // The inflated root must be a ConstraintLayout, or
                                                // this cast fails.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                // ProgressBinding takes the views in this order, and
                                                // loadSoltaTec and the listeners below use them
                                                // through its fields.
                                                binding = new ProgressBinding(root, titleText, actionButton, progressBar, subtitleText, secondaryButton, toolbar);
                                                setContentView(root);

                                                // All listeners are attached before loadSoltaTec, so
                                                // the toolbar and buttons respond while the first
                                                // request is running.
                                                binding.toolbar.setNavigationOnClickListener(new app.soltatec.SoltaTecClickListener(this, 0));
                                                binding.toolbar.setOnMenuItemClickListener(new ActivityCallback(this, 12));
                                                binding.secondaryButton.setOnClickListener(new app.soltatec.SoltaTecClickListener(this, 1));
                                                binding.actionButton.setOnClickListener(new app.soltatec.SoltaTecClickListener(this, 2));

                                                loadSoltaTec();
                                                return;
                                            }
                                        }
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
