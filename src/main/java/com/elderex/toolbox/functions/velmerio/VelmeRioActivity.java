/*
 * Screen that shows one sentence fetched over HTTP. onCreate checks eight views and keeps five of
 * them in the binding. It then wires the toolbar and both buttons and calls fetchData. fetchData
 * shows the progress bar, clears the text and sends a GET request whose response goes to a
 * CallbackAdapter built with this activity. onDestroy drops the binding.
 */
package com.elderex.toolbox.functions.velmerio;

import app.dialog.DialogClickListener;

import app.ThemedActivity;

import app.binding.ProgressButtonBinding;

import app.callbacks4.CallbackAdapter;

import app.velmerio.click.VelmeRioClickListener;

import views.ViewFinder;

import http.HttpClient;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * 舔狗日记页面
 * 从 API 获取句子并显示
 */
public class VelmeRioActivity extends ThemedActivity {

    /**
     * Assigned in onCreate only after every lookup succeeds and cleared in onDestroy.
     */
    public ProgressButtonBinding binding;

    public String statusText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558681, null, false);
        // Three of the eight lookups (the LinearLayout, the CardView and the second TextView) are
        // only checked, not kept. A missing one still aborts with its ID in missingId, because
        // each check sets missingId before it runs.
        int missingId = 2131362189;
        if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362189) != null) {
            missingId = 2131362306;
            if ((CardView) ViewFinder.findChildViewById(view, 2131362306) != null) {
                missingId = 2131362493;
                TextView textView = (TextView) ViewFinder.findChildViewById(view, 2131362493);
                if (textView != null) {
                    missingId = 2131362494;
                    if ((TextView) ViewFinder.findChildViewById(view, 2131362494) != null) {
                        missingId = 2131362510;
                        MaterialButton primaryButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362510);
                        if (primaryButton != null) {
                            missingId = 2131363694;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131363694);
                            if (progressBar != null) {
                                missingId = 2131363970;
                                MaterialButton secondaryButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131363970);
                                if (secondaryButton != null) {
                                    missingId = 2131364469;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                    if (toolbar != null) {
                                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                                        binding = new ProgressButtonBinding(rootLayout, textView, primaryButton,
                                                progressBar, secondaryButton, toolbar);
                                        setContentView(rootLayout);

                                        // These calls all read binding, so they must follow its
                                        // assignment. fetchData comes last, once the buttons and
                                        // toolbar are live.
                                        setupToolbar();
                                        setupClickListeners();
                                        fetchData();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    private void setupToolbar() {
        // Navigation clicks and menu clicks go to separate listener objects, each given this
        // activity.
        binding.toolbar.setNavigationOnClickListener(new VelmeRioClickListener(this, 2));
        binding.toolbar.setOnMenuItemClickListener(new DialogClickListener(this, 18));
    }
    private void setupClickListeners() {
        // Both buttons use the same listener class; only the second constructor argument, 0 or 1,
        // tells them apart.
        binding.secondaryButton.setOnClickListener(new VelmeRioClickListener(this, 0));

        binding.primaryButton.setOnClickListener(new VelmeRioClickListener(this, 1));
    }

    /**
     * 从 API 获取舔狗日记数据
     */
    public final void fetchData() {
        // The bar is shown and the old text cleared before the request starts; nothing in this
        // method hides the bar again.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.textView.setText("");
        // Each call sends a new request, and nothing here cancels an earlier one, so calling
        // fetchData repeatedly sends several requests.
        HttpClient.getInstance().get("https://api.service.example/api9/jdyl/velmerio.php", new CallbackAdapter(this, 21));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops all view references once the activity is destroyed; binding is null from here on.
        binding = null;
    }
}
