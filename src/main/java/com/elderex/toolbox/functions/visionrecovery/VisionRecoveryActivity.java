/*
 * Runs a black full-screen exercise in which the views held in leftViews and rightViews are moved
 * by ValueAnimators that run one after another. onCreate checks three required child views, wraps
 * them in a ComponentHolder, and wires up the toolbar, a MediaPlayer and a touch listener on the
 * whole screen. It then leaves the screen idle, with the hint text shown and the frame hidden.
 * buildAnimators makes one animator per view, links them in a ring and starts the first one only
 * while playing is STATE_PLAYING. reset and onDestroy both remove listeners before cancelling, so
 * no end handler can start another animator.
 */
package com.elderex.toolbox.functions.visionrecovery;

import app.report.ErrorReporter;

import views.ViewFinder;

import app.ThemedActivity;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;

import app.touch2.ActivityTouchListener;

import click.ClickHandler;

import visionanim.AnimatorEndHandler;
import visionanim.AnimatorUpdateHandler;

import java.util.ArrayList;

import app.widget.holder.ComponentHolder;

public class VisionRecoveryActivity extends ThemedActivity {
    public static final int defaultValue = 0;

    public ComponentHolder binding;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static final int DEFAULT_STATE = 0;
    /**
     * playing holds one of these two values, and only STATE_PLAYING lets buildAnimators start the
     * first animator.
     */
    private static final int STATE_PLAYING = 1;


    // 播放控制
    public int speedLevel = 0;
    public int playing = DEFAULT_STATE;
    /**
     * buildAnimators makes one animator per entry in each list and hands it the entry's index plus
     * a side code: 0 for the left list, 1 for the right list.
     */
    public final ArrayList<View> leftViews = new ArrayList<>();
    public final ArrayList<View> rightViews = new ArrayList<>();
    /**
     * buildAnimators fills this in interleaved order: left i, then right i, for each i. With two
     * left views and one right view the order is L0, R0, L1. reset and onDestroy empty it.
     */
    public final ArrayList<ValueAnimator> animators = new ArrayList<>();
    public MediaPlayer mediaPlayer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131558706, null, false);
        // Holds the ID being looked up at each step, so when a lookup returns null the exception
        // below names that view.
        int missingId = 2131361990;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, 2131361990);
        if (frameLayout != null) {
            missingId = 2131363126;
            TextView hintText = (TextView) ViewFinder.findChildViewById(view, 2131363126);
            if (hintText != null) {
                missingId = 2131364469;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                if (toolbar != null) {
                    // The root layout is passed twice, so binding.tertiary is the whole screen: the
                    // touch listener and the background colour below apply to all of it.
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    binding = new ComponentHolder(rootLayout, frameLayout, hintText, toolbar, rootLayout, 13);
                    setContentView(rootLayout);


                    // 设置Toolbar
                    ((Toolbar) binding.secondary).setTitle("视力恢复");

                    // 音频播放器
                    mediaPlayer = MediaPlayer.create(this, 2131886080);

                    // 事件监听
                    ((Toolbar) binding.secondary).setNavigationOnClickListener(new ClickHandler(this, 16));
                    ((ConstraintLayout) binding.tertiary).setOnTouchListener(new ActivityTouchListener(this, 9));


                    //初始状态
                    playing = DEFAULT_STATE;
                    ((ConstraintLayout) binding.tertiary).setBackgroundColor(Color.BLACK);
                    ((TextView) binding.primary).setVisibility(View.VISIBLE);
                    ((FrameLayout) binding.delegate).setVisibility(View.INVISIBLE);
                    applyImmersionBar();
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returns null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Returns the screen to its idle state: it stops every animator, throws away the moving views
     * and shows the hint again.
     */
    public final void reset() {
        playing = DEFAULT_STATE;
        for (ValueAnimator animator : animators) {
            // Listeners are removed before cancel because cancel reports the end to its listeners.
            // Otherwise an end handler could start the next animator in the ring.
            animator.removeAllListeners();
            if (animator.isRunning()) {
                animator.cancel();
            }
        }
        animators.clear();
        ((FrameLayout) binding.delegate).removeAllViews();
        // These lists are cleared together with the frame's children, so the lists never point at
        // views that are no longer on screen.
        leftViews.clear();
        rightViews.clear();
        ((TextView) binding.primary).setVisibility(View.VISIBLE);
        ((FrameLayout) binding.delegate).setVisibility(View.INVISIBLE);
        ((ConstraintLayout) binding.tertiary).setBackgroundColor(Color.BLACK);
        applyImmersionBar();
    }


    /**
     * Multiplies by the screen density and rounds. For example, 10 dp at density 2.75 gives 27.5,
     * which rounds to 28 px.
     */
    public final int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Appends animators for the current views, then adds end listeners over the whole animators
     * list. viewSize minus startGap is the travel range, so 300 and 40 give values 0 to 260 for
     * the left side and 260 to 0 for the right side.
     */
    public final void buildAnimators(int viewSize, int startGap) {
        ArrayList<ValueAnimator> newAnimators = new ArrayList<>();
        int maxViews = Math.max(leftViews.size(), rightViews.size());

        for (int i = 0; i < maxViews; i++) {
            if (i < leftViews.size()) {
                // 左到右动画
                ValueAnimator animator = ValueAnimator.ofInt(0, viewSize - startGap);
                // Each speed level divides the duration by 1.5, and the cast truncates: level 0
                // gives 1000 ms, level 1 gives 666 ms, level 2 gives 444 ms.
                animator.setDuration((int) (1000 / Math.pow(1.5, speedLevel)));
                animator.setInterpolator(new LinearInterpolator());
                int index = i;
                animator.addUpdateListener(new AnimatorUpdateHandler(this, index, 0));
                newAnimators.add(animator);
            }

            if (i < rightViews.size()) {
                // 右到左动画
                ValueAnimator animator = ValueAnimator.ofInt(viewSize - startGap, 0);
                animator.setDuration((int) (1000 / Math.pow(1.5, speedLevel)));
                animator.setInterpolator(new LinearInterpolator());
                int index = i;
                animator.addUpdateListener(new AnimatorUpdateHandler(this, index, 1));
                newAnimators.add(animator);
            }
        }

        animators.addAll(newAnimators);

        // 设置所有动画的事件监听器
        if (!animators.isEmpty()) {
            int total = animators.size();
            for (int i = 0; i < total; i++) {
                // The last animator points back to index 0. With three animators the order is 0,
                // 1, 2, 0, and it keeps repeating until the listeners are removed.
                int nextIndex = (i + 1) % total;
                animators.get(i).addListener(new AnimatorEndHandler(this, i, total, nextIndex));
            }

            // Only the first animator is started here; the rest follow through the end handlers.
            // Nothing moves while the screen is idle.
            if (playing == STATE_PLAYING && !animators.isEmpty()) {
                animators.get(0).start();
            }
        }
    }

    /**
     * Paints both system bars black with light status-bar content, matching the black background
     * set in onCreate and reset.
     */
    public final void applyImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.getBarParams().navigationBarColor = Color.BLACK;
        immersionBar.statusBarDarkFont(false, 0.2f);
        immersionBar.getBarParams().statusBarColor = Color.BLACK;
        ErrorReporter.applyNavigationBarStyle(immersionBar, false, 0.2f);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops any posted callbacks so none of them run against the destroyed activity.
        handler.removeCallbacksAndMessages(null);
        for (ValueAnimator animator : animators) {
            animator.removeAllListeners();
            if (animator.isRunning()) {
                animator.cancel();
            }
        }
        animators.clear();
        if (mediaPlayer != null) {
            // Nulling the player after release makes the null check above stop a second release.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        binding = null;
    }
}
