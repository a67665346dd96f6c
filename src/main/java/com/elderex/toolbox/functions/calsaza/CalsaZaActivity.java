/*
 * Shows a question fetched over HTTP. onCreate inflates the layout, confirms each required child
 * view exists, wraps the found views in a ProgressBinding, wires the toolbar and two buttons, and
 * then calls loadQuestion at once. loadQuestion turns on the progress bar, blanks both texts and
 * passes a GET request to HttpClient.getInstance() with a CalsaZaCallback holding this activity.
 * binding is set in onCreate, read by loadQuestion and cleared in onDestroy, so loadQuestion is
 * only usable between those two.
 */
package com.elderex.toolbox.functions.calsaza;

import app.ThemedActivity;
import app.binding.ProgressBinding;
import util.ActivityCallback;
import http.HttpClient;
import app.calsaza.CalsaZaCallback;
import app.calsaza.CalsaZaClickListener;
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

/**
 * 弱智吧问题展示Activity
 * 从API获取弱智吧问题并展示
 */
public class CalsaZaActivity extends ThemedActivity {

    /**
     * Null before onCreate builds it and again after onDestroy, and loadQuestion dereferences it
     * without a check.
     */
    public ProgressBinding binding;
    /**
     * Both start as empty strings rather than null, and no code in this class assigns them.
     */
    public String question = "";
    public String answer = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and attachToRoot false, so the root comes back detached and is
        // attached later by setContentView.
        View view = getLayoutInflater().inflate(2131558666, null, false);
        // viewId always holds the ID being checked, so when a lookup fails the exception below
        // names that first missing view.
        int viewId = 2131361947;
        TextView titleText = (TextView) ViewFinder.findChildViewById(view, 2131361947);
        if (titleText != null) {
            viewId = 2131361949;
            // This view, the LinearLayout, the CardView and the TextView checked after
            // subtitleText only have to exist; none of them is passed to the binding.
            if ((TextView) ViewFinder.findChildViewById(view, 2131361949) != null) {
                viewId = 2131362189;
                if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362189) != null) {
                    viewId = 2131362306;
                    if ((CardView) ViewFinder.findChildViewById(view, 2131362306) != null) {
                        viewId = 2131362510;
                        MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362510);
                        if (actionButton != null) {
                            viewId = 2131363694;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131363694);
                            if (progressBar != null) {
                                viewId = 2131363738;
                                TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, 2131363738);
                                if (subtitleText != null) {
                                    viewId = 2131363740;
                                    if ((TextView) ViewFinder.findChildViewById(view, 2131363740) != null) {
                                        viewId = 2131363970;
                                        MaterialButton secondaryButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131363970);
                                        if (secondaryButton != null) {
                                            viewId = 2131364469;
                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                            if (toolbar != null) {
                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                binding = new ProgressBinding(rootLayout, titleText, actionButton, progressBar, subtitleText, secondaryButton, toolbar);
                                                setContentView(rootLayout);

                                                // 设置Toolbar点击事件
                                                binding.toolbar.setNavigationOnClickListener(new CalsaZaClickListener(this, 0));
                                                // Navigation and both buttons share the
                                                // CalsaZaClickListener class and differ only by the
                                                // integers 0, 1 and 2 passed with this activity.
                                                binding.toolbar.setOnMenuItemClickListener(new ActivityCallback(this, 16));

                                                // 设置按钮点击事件
                                                binding.secondaryButton.setOnClickListener(new CalsaZaClickListener(this, 1));
                                                binding.actionButton.setOnClickListener(new CalsaZaClickListener(this, 2));

                                                // 加载弱智吧问题
                                                loadQuestion();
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
        // Reached only when a lookup returned null; getResourceName turns viewId into its resource
        // name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId));
        throw new NullPointerException(message);
    }

    /**
     * 加载弱智吧问题
     */
    public final void loadQuestion() {
        // 显示加载动画
        binding.progressBar.setVisibility(View.VISIBLE);
        // Both texts are cleared before the request, so earlier content isn't shown next to the
        // spinner while new content loads.
        binding.subtitleText.setText("");
        binding.titleText.setText("");

        // The request goes out with a fresh CalsaZaCallback bound to this activity. This method
        // never hides the progress bar again.
        HttpClient.getInstance().get(
                "https://api.service.example/api9/ruozhiba/", new CalsaZaCallback(this)
        );
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the reference to the view tree. loadQuestion must not run after this, because it
        // reads binding without a null check.
        binding = null;
    }
}
