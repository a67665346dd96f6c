/*
 * Shows one randomly fetched text item on a screen whose views are looked up one at a time.
 * onCreate builds a DownloadSession binding from those views and wires the toolbar and two buttons
 * to DuanziClickListener and CallbackDispatcher handlers. It then calls loadDuanzi, which shows
 * the progress bar, clears the text view and sends an HTTP GET whose reply goes to a
 * ToolboxCallback. The binding is the state shared by these handlers, and onDestroy sets it to
 * null.
 */
package com.elderex.toolbox.functions.duanzi;

import app.ThemedActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import http.HttpClient;

import app.download2.DownloadSession;

import views.ViewFinder;

import app.duanzi.DuanziClickListener;

import app.callbacks3.CallbackDispatcher;

import app.toolbox.callbacks.ToolboxCallback;

public class DuanziActivity extends ThemedActivity {
    public static final int TYPE_NONE = 0;
    public DownloadSession binding;
    public String currentText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with no parent and attachToRoot false, so root is the layout's own
        // top view, which is later cast to ConstraintLayout and set as the content view.
        View root = getLayoutInflater().inflate(2131558509, null, false);
        // Id of the view being checked, reported if it is missing
        int missingId = 2131362189;
        // Each step sets missingId before its lookup, so the exception below names the first view
        // that is absent; views that are only null-checked here are not kept in the binding.
        if ((LinearLayout) ViewFinder.findChildViewById(root, 2131362189) != null) {
            missingId = 2131362306;
            if ((CardView) ViewFinder.findChildViewById(root, 2131362306) != null) {
                missingId = 2131362493;
                TextView contentText = (TextView) ViewFinder.findChildViewById(root, 2131362493);
                if (contentText != null) {
                    missingId = 2131362494;
                    if ((TextView) ViewFinder.findChildViewById(root, 2131362494) != null) {
                        missingId = 2131362510;
                        MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131362510);
                        if (actionButton != null) {
                            missingId = 2131363694;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, 2131363694);
                            if (progressBar != null) {
                                missingId = 2131363970;
                                MaterialButton secondaryButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131363970);
                                if (secondaryButton != null) {
                                    missingId = 2131364469;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
                                    if (toolbar != null) {
                                        ConstraintLayout layout = (ConstraintLayout) root;
                                        // The binding is created only after every lookup has
                                        // returned a non-null view.
                                        binding = new DownloadSession(layout, contentText, actionButton, progressBar, secondaryButton, toolbar);
                                        setContentView(layout);

                                        ((Toolbar) binding.view).setNavigationOnClickListener(new DuanziClickListener(this, 0));

                                        ((Toolbar) binding.view).setOnMenuItemClickListener(new CallbackDispatcher(this, 20));

                                        ((MaterialButton) binding.holder).setOnClickListener(new DuanziClickListener(this, 1));

                                        ((MaterialButton) binding.state).setOnClickListener(new DuanziClickListener(this, 2));

                                        // The first fetch starts only after all listeners are
                                        // attached, so any reply arrives at a fully wired screen.
                                        loadDuanzi();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Needs a non-null binding, so it must run between onCreate and onDestroy; the text is blanked
     * before the request so old content is not shown while loading.
     */
    public final void loadDuanzi() {
        ((ProgressBar) binding.list).setVisibility(View.VISIBLE);
        ((TextView) binding.owner).setText("");
        // The reply is handled by ToolboxCallback, created with this activity and the code 21.
        HttpClient.getInstance().get("https://api.jokes.example/api9/random/duanzi/?type=json", new ToolboxCallback(this, 21));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the binding drops the references to the view tree once the activity is
        // destroyed.
        binding = null;
    }
}
