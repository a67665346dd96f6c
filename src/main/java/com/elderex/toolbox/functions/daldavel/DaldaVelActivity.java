/*
 * Fetches a piece of text from a remote JSON endpoint and shows it with a progress bar, a toolbar
 * and two buttons. onCreate inflates the layout, checks each required child view in turn, wraps
 * the kept ones in a ProgressButtonBinding, wires the listeners and then calls loadData. loadData
 * shows the progress bar, clears the text and hands the request to HttpClient with a
 * DaldaVelCallbacks that holds this activity. The listener and callback objects receive this
 * activity, so they can reach the public binding and result fields; binding is set to null again
 * in onDestroy.
 */
package com.elderex.toolbox.functions.daldavel;

import app.binding.ProgressButtonBinding;

import app.ThemedActivity;

import app.ui.handlers2.MultiClickListener;

import daldavel.callbacks.DaldaVelClickListener;
import daldavel.callbacks.DaldaVelCallbacks;

import views.ViewFinder;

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

/**
 * KFC 疯狂星期四文案
 */
public class DaldaVelActivity extends ThemedActivity {

    /**
     * Null until onCreate has bound every view and null again after onDestroy, so anything
     * touching it from a late callback sees null.
     */
    public ProgressButtonBinding binding;
    /**
     * Starts as an empty string rather than null; it is public so objects that hold this activity
     * can read or replace it.
     */
    public String result = "";

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 手动绑定布局中的视图，缺少必需视图时抛出异常
        View view = getLayoutInflater().inflate(2131558576, null, false);
        // missingId is moved forward before each lookup, so when a lookup returns null it already
        // names the view that was not found, and the exception at the end reports that view.
        int missingId = 2131362189;
        // The LinearLayout, the CardView and the second TextView are only checked for presence;
        // they are not kept and are not passed to the binding.
        if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362189) != null) {
            missingId = 2131362306;
            if ((CardView) ViewFinder.findChildViewById(view, 2131362306) != null) {
                missingId = 2131362493;
                TextView contentText = (TextView) ViewFinder.findChildViewById(view, 2131362493);
                if (contentText != null) {
                    missingId = 2131362494;
                    if ((TextView) ViewFinder.findChildViewById(view, 2131362494) != null) {
                        missingId = 2131362510;
                        MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362510);
                        if (actionButton != null) {
                            missingId = 2131363694;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131363694);
                            if (progressBar != null) {
                                missingId = 2131363970;
                                MaterialButton secondaryButton = (MaterialButton) ViewFinder.findChildViewById(view,
                                        2131363970);
                                if (secondaryButton != null) {
                                    missingId = 2131364469;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                    if (toolbar != null) {
                                        // The cast needs the inflated root to be a
                                        // ConstraintLayout; any other root type throws
                                        // ClassCastException here.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new ProgressButtonBinding(root, contentText, actionButton,
                                                progressBar, secondaryButton, toolbar);
                                        // 使用根视图设置布局
                                        setContentView(root);
                                        // 设置toolbar
                                        binding.toolbar.setNavigationOnClickListener(new DaldaVelClickListener(this, 2));
                                        // Menu item clicks go to MultiClickListener, while
                                        // navigation and both buttons use DaldaVelClickListener
                                        // with different integer arguments.
                                        binding.toolbar.setOnMenuItemClickListener(new MultiClickListener(this, 10));
                                        // The integer passed to DaldaVelClickListener picks its
                                        // action: 0 for the secondary button, 1 for the primary
                                        // button and 2 for the navigation icon, so each view must
                                        // keep its own number.
                                        binding.secondaryButton.setOnClickListener(new DaldaVelClickListener(this, 0));
                                        binding.primaryButton.setOnClickListener(new DaldaVelClickListener(this, 1));

                                        // 获取数据
                                        loadData();
                                        // Returning here skips the throw below, which is reached
                                        // only when one of the lookups came back null.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the resource name of the id that failed rather than its number, so it
        // shows the entry as declared in the layout.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Clears the old text and shows the progress bar before sending the request, so the screen
     * shows only the loading state until the response arrives; hiding the bar and filling the text
     * are left to the callback object, since nothing here does either.
     */
    public final void loadData() {
        // 显示加载动画
        binding.progressBar.setVisibility(View.VISIBLE);
        // 清空内容
        binding.textView.setText("");

        // The query string asks for a JSON response, which DaldaVelCallbacks receives.
        String url = "https://api.sample-app.example/api9/kfc?type=json";
        HttpClient.getInstance().get(url, new DaldaVelCallbacks(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the reference releases the views; a response arriving after this finds binding
        // null.
        binding = null;
    }
}
