/*
 * Builds a two-sided scoreboard screen: onCreate inflates the layout, looks up every required
 * child view in a fixed order, and stores the ones it needs in a ShapeBuilder held in views. It
 * then applies one asset font to the score, time and button texts. It also attaches a
 * ScoreboardClickListener, each with its own index, to the toolbar, labels and buttons, and draws
 * the initial scores. The scores and timer fields are shared state that any holder of this
 * activity can change, with updateScoreViews redrawing the two scores. onDestroy pulls pending
 * updateTask posts off the handler created in onCreate.
 */
package com.elderex.toolbox.functions.scoreboard;

import app.ThemedActivity;
import app.binding.ShapeBuilder;
import app.cache2.TaskRunnable;
import app.scoreboard.ScoreboardClickListener;
import views.ViewFinder;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.R;

/**
 * Everything that reaches the views goes through the views binding, so those members can only be
 * used after onCreate has assigned it.
 */
public class ScoreboardActivity extends ThemedActivity {
    /**
     * Null until onCreate has found every required view; any earlier access to it throws.
     */
    public ShapeBuilder views;
    /**
     * Created in onCreate on the thread that runs it, so its callbacks run on that thread's
     * looper.
     */
    public Handler handler;
    /**
     * Timer bookkeeping in milliseconds-style long values; public, so code holding this activity
     * reference can read and change them.
     */
    public long startTime = 0;
    public long pauseTime = 0;
    public long elapsedTime = 0;
    public boolean running = false;
    /**
     * Both scores start at DEFAULT_SCORE and are shown only through updateScoreViews, so changing
     * one needs a call to that method before the screen reflects it.
     */
    public int scoreLeft = 0;
    public int scoreRight = 0;
    public static final int DEFAULT_SCORE = 0;
    /**
     * Built once per activity with this activity and 19; the same instance is what onDestroy
     * removes from the handler, so any posts must use this field rather than a new task.
     */
    public final TaskRunnable updateTask = new TaskRunnable(this, 19);

    /**
     * Writes both scores as decimal text, for example scoreLeft 7 and scoreRight 12 give "7" and
     * "12"; it reads views, so calling it before onCreate's binding throws.
     */
    public final void updateScoreViews() {
        ((TextView) views.leftScore).setText(String.valueOf(scoreLeft));
        ((TextView) views.rightScore).setText(String.valueOf(scoreRight));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so layout parameters of the root come only from
        // setContentView below.
        View root = getLayoutInflater().inflate(R.layout.activity_scoreboard, null, false);
        // Bind the layout's views; the first missing one aborts with its resource name.
        int missingId = 2131362498;
        // Each nested check first records in missingId the ID it is about to look up, so when a
        // lookup returns null the code falls through to the throw with that ID. Container views
        // such as these layouts and cards are only tested for presence and never stored.
        if ((LinearLayout) ViewFinder.findChildViewById(root, 2131362498) != null) {
            missingId = 2131363308;
            if ((LinearLayout) ViewFinder.findChildViewById(root, 2131363308) != null) {
                missingId = 2131363613;
                if ((MaterialButton) ViewFinder.findChildViewById(root, 2131363613) != null) {
                    missingId = 2131363978;
                    // The views kept in locals here are the ones later copied into the binding;
                    // their order of lookup decides which missing view is reported when several
                    // are absent.
                    MaterialButton firstActionButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131363978);
                    if (firstActionButton != null) {
                        missingId = 2131364229;
                        MaterialButton secondActionButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131364229);
                        if (secondActionButton != null) {
                            missingId = 2131364295;
                            if ((CardView) ViewFinder.findChildViewById(root, 2131364295) != null) {
                                missingId = 2131364296;
                                TextView leftLabel = (TextView) ViewFinder.findChildViewById(root, 2131364296);
                                if (leftLabel != null) {
                                    missingId = 2131364297;
                                    MaterialButton leftFirstButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131364297);
                                    if (leftFirstButton != null) {
                                        missingId = 2131364298;
                                        MaterialButton leftSecondButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131364298);
                                        if (leftSecondButton != null) {
                                            missingId = 2131364299;
                                            TextView leftScore = (TextView) ViewFinder.findChildViewById(root, 2131364299);
                                            if (leftScore != null) {
                                                missingId = 2131364300;
                                                if ((CardView) ViewFinder.findChildViewById(root, 2131364300) != null) {
                                                    missingId = 2131364301;
                                                    TextView rightLabel = (TextView) ViewFinder.findChildViewById(root, 2131364301);
                                                    if (rightLabel != null) {
                                                        missingId = 2131364302;
                                                        MaterialButton rightFirstButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131364302);
                                                        if (rightFirstButton != null) {
                                                            missingId = 2131364303;
                                                            MaterialButton rightSecondButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131364303);
                                                            if (rightSecondButton != null) {
                                                                missingId = 2131364304;
                                                                TextView rightScore = (TextView) ViewFinder.findChildViewById(root, 2131364304);
                                                                if (rightScore != null) {
                                                                    missingId = 2131364305;
                                                                    if ((LinearLayout) ViewFinder.findChildViewById(root, 2131364305) != null) {
                                                                        missingId = 2131364443;
                                                                        TextView timeText = (TextView) ViewFinder.findChildViewById(root, 2131364443);
                                                                        if (timeText != null) {
                                                                            missingId = 2131364469;
                                                                            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(root, 2131364469);
                                                                            if (toolbar != null) {
                                                                                // The root is cast to ConstraintLayout, so a layout
                                                                                // whose top element is another type fails here with
                                                                                // a ClassCastException instead of the missing-view
                                                                                // message.
                                                                                ConstraintLayout layout = (ConstraintLayout) root;
                                                                                // Every found view is copied in before views is
                                                                                // assigned, so no other method can see a half-filled
                                                                                // binding.
                                                                                ShapeBuilder binding = new ShapeBuilder(0);
                                                                                binding.firstActionButton = firstActionButton;
                                                                                binding.secondActionButton = secondActionButton;
                                                                                binding.leftLabel = leftLabel;
                                                                                binding.leftFirstButton = leftFirstButton;
                                                                                binding.leftSecondButton = leftSecondButton;
                                                                                binding.leftScore = leftScore;
                                                                                binding.rightLabel = rightLabel;
                                                                                binding.rightFirstButton = rightFirstButton;
                                                                                binding.rightSecondButton = rightSecondButton;
                                                                                binding.rightScore = rightScore;
                                                                                binding.timeText = timeText;
                                                                                binding.toolbar = toolbar;
                                                                                views = binding;
                                                                                setContentView(layout);
                                                                                // The handler is made only after binding succeeds,
                                                                                // so if a view is missing the throw leaves handler
                                                                                // null.
                                                                                handler = new Handler();
                                                                                ((TextView) views.timeText).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mitype2019-70.ttf"));
                                                                                ((TextView) views.leftScore).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mitype2019-70.ttf"));
                                                                                ((TextView) views.rightScore).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mitype2019-70.ttf"));
                                                                                ((MaterialButton) views.leftFirstButton).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mitype2019-70.ttf"));
                                                                                ((MaterialButton) views.rightFirstButton).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mitype2019-70.ttf"));
                                                                                ((MaterialButton) views.leftSecondButton).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mitype2019-70.ttf"));
                                                                                ((MaterialButton) views.rightSecondButton).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mitype2019-70.ttf"));
                                                                                ((MaterialToolbar) views.toolbar).setNavigationOnClickListener(new ScoreboardClickListener(this, 0));
                                                                                ((TextView) views.leftLabel).setOnClickListener(new ScoreboardClickListener(this, 1));
                                                                                ((TextView) views.rightLabel).setOnClickListener(new ScoreboardClickListener(this, 2));
                                                                                ((MaterialButton) views.leftSecondButton).setOnClickListener(new ScoreboardClickListener(this, 3));
                                                                                ((MaterialButton) views.leftFirstButton).setOnClickListener(new ScoreboardClickListener(this, 4));
                                                                                ((MaterialButton) views.rightSecondButton).setOnClickListener(new ScoreboardClickListener(this, 5));
                                                                                ((MaterialButton) views.rightFirstButton).setOnClickListener(new ScoreboardClickListener(this, 6));
                                                                                ((MaterialButton) views.secondActionButton).setOnClickListener(new ScoreboardClickListener(this, 7));
                                                                                ((MaterialButton) views.firstActionButton).setOnClickListener(new ScoreboardClickListener(this, 8));
                                                                                // Shows the starting scores, normally 0 and 0, right
                                                                                // after the listeners are in place.
                                                                                updateScoreViews();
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the
        // package:type/entry form of missingId, so the message names the exact view the layout
        // lacks.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes every queued post of updateTask, so a repeating task cannot touch this
        // activity's views after destruction.
        handler.removeCallbacks(updateTask);
    }
}
