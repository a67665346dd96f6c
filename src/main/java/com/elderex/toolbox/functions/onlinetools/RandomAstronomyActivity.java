/*
 * Shows one randomly loaded astronomy item with an image, title and description, plus refresh,
 * save and share buttons. onCreate makes nine view lookups, keeps eight of them in the binding,
 * and wires the toolbar and the three buttons to AstronomyClickListener by mode number. It then
 * makes the progress bar visible and starts an AstronomyDataRunnable on a new thread with this
 * activity. binding is cleared in onDestroy, so work finishing after that must not assume it is
 * set.
 */
package com.elderex.toolbox.functions.onlinetools;

import views.ViewFinder;

import loaders.AstronomyDataRunnable;

import databinding.ActivityRandomAstronomyBinding;

import app.ThemedActivity;

import tools.AstronomyClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public class RandomAstronomyActivity extends ThemedActivity {

    /**
     * Mode number for the toolbar's listener; refresh, save and share use 1, 2 and 3 of the same
     * class.
     */
    public static final int initialValue = 0;

    public ActivityRandomAstronomyBinding binding;
    /**
     * Starts as an empty string rather than null and is not written anywhere in this class.
     */
    public String pendingText = "";

    /**
     * Answers false to ThemedActivity's hook for this screen only; what that switches off is
     * decided in the base class.
     */
    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent (null, false), so the root can be cast to ConstraintLayout and
        // used directly as the content view.
        View view = getLayoutInflater().inflate(2131558640, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int missingId = 2131361971;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, 2131361971);
        if (imageView != null) {
            missingId = 2131362209;
            MaterialButton refreshButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362209);
            if (refreshButton != null) {
                missingId = 2131362212;
                MaterialButton saveButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362212);
                if (saveButton != null) {
                    missingId = 2131362217;
                    MaterialButton shareButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362217);
                    if (shareButton != null) {
                        missingId = 2131362618;
                        TextView descriptionText = (TextView) ViewFinder.findChildViewById(view, 2131362618);
                        if (descriptionText != null) {
                            missingId = 2131363127;
                            // Only checked for presence; this view is not kept in the binding.
                            if (ViewFinder.findChildViewById(view, 2131363127) != null) {
                                missingId = 2131363725;
                                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131363725);
                                if (progressBar != null) {
                                    missingId = 2131364492;
                                    TextView titleText = (TextView) ViewFinder.findChildViewById(view, 2131364492);
                                    if (titleText != null) {
                                        missingId = 2131364507;
                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364507);
                                        if (toolbar != null) {
                                            // Reached only when all nine lookups succeeded.
                                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                                            // The binding holds the root, then the image, the
                                            // three buttons, the description, the progress bar,
                                            // the title and the toolbar, in that order.
                                            binding = new ActivityRandomAstronomyBinding(rootLayout, imageView, refreshButton, saveButton, shareButton, descriptionText, progressBar, titleText,
                                                    toolbar);
                                            setContentView(rootLayout);
                                            binding.toolbar.setNavigationOnClickListener(new AstronomyClickListener(this, initialValue));
                                            binding.refreshButton.setOnClickListener(new AstronomyClickListener(this, 1));
                                            binding.saveButton.setOnClickListener(new AstronomyClickListener(this, 2));
                                            binding.shareButton.setOnClickListener(new AstronomyClickListener(this, 3));

                                            // Shown before the loading thread starts, so it is
                                            // already visible while the data is fetched; this
                                            // class never hides it.
                                            binding.progressBar.setVisibility(View.VISIBLE);

                                            // Loading runs off the UI thread; the runnable gets
                                            // this activity and mode 26.
                                            new Thread(new AstronomyDataRunnable(this, 26)).start();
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
        // Reached only when a lookup returned null; missingId names the first view not found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Released after the superclass teardown so the destroyed views are not held.
        binding = null;
    }
}
