/*
 * Sets up a word-count screen. onCreate checks that each required view exists, wraps the views in
 * a BindingHolder, titles the toolbar and attaches click listeners to the toolbar and the button.
 * It also adds a DecimalInputWatcher to the text input and focuses the input. An ActionRunnable is
 * then posted on the main looper 100 ms later. onDestroy drops the binding.
 */
package com.elderex.toolbox.functions.wordcount;

import app.adapter.ActionRunnable;

import alipay.BindingHolder;

import app.ThemedActivity;

import app.wordcount.WordCountClickListener;

import app.wordcount.DecimalInputWatcher;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public class WordCountActivity extends ThemedActivity {
    public BindingHolder binding;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Bound to the main looper, so the delayed ActionRunnable runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558724, null, false);
        // each lookup records its ID so that a missing view can be reported below
        int missingId = 2131362062;
        MaterialButton countButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362062);
        if (countButton != null) {
            missingId = 2131362658;
            TextInputEditText input = (TextInputEditText) ViewFinder.findChildViewById(view, 2131362658);
            if (input != null) {
                missingId = 2131364324;
                if ((TextInputLayout) ViewFinder.findChildViewById(view, 2131364324) != null) {
                    missingId = 2131364469;
                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                    if (toolbar != null) {
                        CoordinatorLayout root = (CoordinatorLayout) view;
                        // The binding's fields are later used by cast: primary as the count
                        // button, secondary as the input and tertiary as the toolbar.
                        binding = new BindingHolder(root, countButton, input, toolbar, 24);
                        setContentView(root);

                        ((Toolbar) binding.tertiary).setTitle("字数统计");
                        ((Toolbar) binding.tertiary).setNavigationOnClickListener(new WordCountClickListener(this, 0));
                        ((MaterialButton) binding.primary).setOnClickListener(new WordCountClickListener(this, 1));
                        ((TextInputEditText) binding.secondary).addTextChangedListener(new DecimalInputWatcher(0));
                        ((TextInputEditText) binding.secondary).requestFocus();
                        // Posted 100 ms after requestFocus, so it runs once the layout pass that
                        // follows setContentView has had a chance to happen.
                        handler.postDelayed(new ActionRunnable(this, 16), 100L);
                        return;
                    }
                }
            }
        }
        // Reached when any lookup returned null; missingId names the first view that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared so that the destroyed activity no longer references the view hierarchy through
        // binding.
        binding = null;
    }

}
