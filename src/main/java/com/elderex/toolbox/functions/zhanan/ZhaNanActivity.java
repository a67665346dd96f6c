/*
 * Shows one piece of text fetched from a web API, with a progress bar during the request and a
 * toolbar and two buttons around it. onCreate inflates the layout and checks that every needed
 * child view exists. It wraps the found views in a ProgressButtonBinding, wires the listeners,
 * then calls loadRandomText once for the first fetch. loadRandomText blanks the text, shows the
 * progress bar and passes the request to HttpClient with an ActionCallback that receives this
 * activity. The binding field is set in onCreate and cleared in onDestroy.
 */
package com.elderex.toolbox.functions.zhanan;

import app.binding.ProgressButtonBinding;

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

import app.cache2.ActionCallback;

import handlers.ZhaNanClickHandler;

import http.HttpClient;

import util.ActivityCallback;

import views.ViewFinder;

public class ZhaNanActivity extends ThemedActivity {
    /**
     * Holds the views found in onCreate. It is null before onCreate builds it and after onDestroy,
     * so anything reaching it outside that window sees null.
     */
    public ProgressButtonBinding binding;
    public String lastText = "";

    /**
     * 加载随机文本
     */
    public final void loadRandomText() {
        // 显示加载状态
        binding.progressBar.setVisibility(View.VISIBLE);
        // The old text is cleared before the request so a previous result is not shown next to the
        // spinner. This needs binding to be set already, so it only works after onCreate has built
        // it.
        binding.textView.setText("");

        String url = "https://api.service.example/api9/random/zhanan?type=json";

        // Nothing in this method hides the progress bar again. That is left to the ActionCallback,
        // which is built with this activity and the code 13.
        HttpClient.getInstance().request(url, new ActionCallback(this, 13));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent, so the returned view is the layout root itself, which is
        // later cast to ConstraintLayout.
        View view = getLayoutInflater().inflate(2131558731, null, false);
        // id always holds the view ID being looked up next, so when a lookup fails the exception
        // below names exactly the missing view.
        int id = 2131362189;
        // Each lookup runs only if the previous one succeeded. The first null leaves the chain and
        // falls through to the throw. This LinearLayout, the CardView and the second TextView are
        // only checked for presence; they are not kept in the binding.
        if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362189) != null) {
            id = 2131362306;
            if ((CardView) ViewFinder.findChildViewById(view, 2131362306) != null) {
                id = 2131362493;
                TextView textView = (TextView) ViewFinder.findChildViewById(view, 2131362493);
                if (textView != null) {
                    id = 2131362494;
                    if ((TextView) ViewFinder.findChildViewById(view, 2131362494) != null) {
                        id = 2131362510;
                        MaterialButton primaryButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362510);
                        if (primaryButton != null) {
                            id = 2131363694;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131363694);
                            if (progressBar != null) {
                                id = 2131363970;
                                MaterialButton secondaryButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131363970);
                                if (secondaryButton != null) {
                                    id = 2131364469;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                    if (toolbar != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        // Argument order is root, text view, primary button,
                                        // progress bar, secondary button, toolbar. loadRandomText
                                        // relies on textView and progressBar being in their slots.
                                        binding = new ProgressButtonBinding(root, textView, primaryButton, progressBar, secondaryButton, toolbar);
                                        setContentView(root);

                                        // Toolbar
                                        binding.toolbar.setNavigationOnClickListener(new ZhaNanClickHandler(this, 2));
                                        binding.toolbar.setOnMenuItemClickListener(new ActivityCallback(this, 18));

                                        // Button click listeners
                                        binding.secondaryButton.setOnClickListener(new ZhaNanClickHandler(this, 0));

                                        binding.primaryButton.setOnClickListener(new ZhaNanClickHandler(this, 1));

                                        // 初始加载
                                        loadRandomText();
                                        // The first fetch starts only after the binding exists,
                                        // because loadRandomText writes to it. The return skips
                                        // the missing-view throw.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the ID left in id
        // into a readable resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the view references so this field no longer holds the destroyed activity's views.
        // A loadRandomText call after this would fail on the null binding.
        binding = null;
    }
}
