/*
 * Sets up a stopwatch screen. onCreate checks each required view, builds a generic
 * ActivityFunctionAddBinding, sets the toolbar title, loads a custom font onto the time text,
 * wires four StopwatchClickListener instances and finally creates a main-looper Handler.
 * tickRunnable and handler are the pair onDestroy uses to cancel a pending tick. The timing fields
 * start at zero and running starts false, and nothing in this class changes them.
 */
package com.elderex.toolbox.functions.stopwatch;

import app.ThemedActivity;
import app.cache.ActivityFunctionAddBinding;
import app.runner.TaskDispatcher;
import app.stopwatch.StopwatchClickListener;
import views.ViewFinder;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public class StopwatchActivity extends ThemedActivity {

    public ActivityFunctionAddBinding binding;
    public long startTime = 0L;
    public long pauseTime = 0L;
    public long elapsedTime = 0L;
    public boolean running = false;
    public Handler handler;
    /**
     * A TaskDispatcher built with this activity and code 10. onDestroy passes it to
     * removeCallbacks, so it is the Runnable that handler may have queued.
     */
    public final TaskDispatcher tickRunnable = new TaskDispatcher(this, 10);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558665, null, false);
        // viewId names the view being checked so the thrown message identifies the first missing
        // one. The LinearLayout and inner ConstraintLayout are only checked for presence.
        int viewId = 2131362268;
        if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362268) != null) {
            viewId = 2131363613;
            MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131363613);
            if (firstButton != null) {
                viewId = 2131363978;
                MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131363978);
                if (secondButton != null) {
                    viewId = 2131364229;
                    MaterialButton thirdButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131364229);
                    if (thirdButton != null) {
                        viewId = 2131364249;
                        if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131364249) != null) {
                            viewId = 2131364438;
                            TextView timeText = (TextView) ViewFinder.findChildViewById(view, 2131364438);
                            if (timeText != null) {
                                viewId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                                if (toolbar != null) {
                                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                                    binding = new ActivityFunctionAddBinding(rootLayout, firstButton, secondButton, thirdButton, timeText, toolbar, 14);
                                    // The binding keeps its views in generic slots in constructor
                                    // order: firstView to thirdView are the three buttons,
                                    // fourthView is the time text and fifthView is the toolbar,
                                    // hence the casts below. Typeface.createFromAsset throws at
                                    // runtime if the font file is missing from assets.
                                    setContentView(rootLayout);

                                    ((MaterialToolbar) binding.fifthView).setTitle("秒表");
                                    ((MaterialToolbar) binding.fifthView).setNavigationOnClickListener(new StopwatchClickListener(this, 0));

                                    ((TextView) binding.fourthView).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mitype2019-70.ttf"));

                                    ((MaterialButton) binding.thirdView).setOnClickListener(new StopwatchClickListener(this, 1));
                                    ((MaterialButton) binding.firstView).setOnClickListener(new StopwatchClickListener(this, 2));
                                    ((MaterialButton) binding.secondView).setOnClickListener(new StopwatchClickListener(this, 3));

                                    // Created last, only after every view check has passed, on the
                                    // main looper so that queued ticks run on the UI thread.
                                    handler = new Handler(Looper.getMainLooper());
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes any pending tickRunnable posts, so no tick reaches the activity after it is
        // destroyed.
        handler.removeCallbacks(tickRunnable);
    }
}
