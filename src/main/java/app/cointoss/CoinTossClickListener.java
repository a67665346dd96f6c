/*
 * Handles clicks on the coin-toss screen: type 0 starts a coin flip, and any other type finishes
 * the activity. A flip runs only while the activity's isFlipping flag is false. This method sets
 * the flag but never clears it. A random boolean picks the final spin angle before any animation
 * starts. The same value is passed to the end listener. A 2000 ms spin runs alongside a rise of
 * 700 ms followed by a fall of 1300 ms, so both halves finish together. A delayed runnable and a
 * spin update listener are also wired to the activity.
 */
package app.cointoss;

import animation.CoinAnimatorUpdateListener;
import animator.CoinAnimatorEndListener;
import app.tasks3.DispatchRunnable;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.elderex.toolbox.functions.cointoss.CoinBackView;
import com.elderex.toolbox.functions.cointoss.CoinTossActivity;
import com.elderex.toolbox.functions.cointoss.CoinView;

public final class CoinTossClickListener implements View.OnClickListener {

    /**
     * 0 means the flip button; any other value is treated as the close action.
     */
    public final int type;
    public final CoinTossActivity activity;

    public CoinTossClickListener(CoinTossActivity coinTossActivity, int type) {
        this.type = type;
        this.activity = coinTossActivity;
    }

    @Override
    public final void onClick(View view) {
        CoinTossActivity coinTossActivity = this.activity;
        switch (this.type) {
            case 0:
                // While a flip is running, a click is ignored, so two animations never drive the
                // same container at once.
                if (!coinTossActivity.isFlipping) {

                    coinTossActivity.isFlipping = true;

                    ((CoinView) coinTossActivity.binding.coinView).setVisibility(View.VISIBLE);
                    ((CoinBackView) coinTossActivity.binding.coinBackView).setVisibility(View.INVISIBLE);

                    // With no flip sound loaded, the flip still runs, just silently.
                    if (coinTossActivity.flipSound != null) {
                        coinTossActivity.flipSound.start();
                    }

                    // The outcome is fixed here, before animating. 1800 degrees is 5 × 360, so the
                    // coin returns to its starting face. 1980 degrees is 5.5 × 360, which leaves
                    // it turned 180 degrees.
                    boolean isSecondsResult = coinTossActivity.random.nextBoolean();
                    ObjectAnimator spinAnimator = ObjectAnimator.ofFloat((FrameLayout) coinTossActivity.binding.coinContainer, "rotationY", new float[]{0.0f, isSecondsResult ? 1800.0f : 1980.0f});
                    spinAnimator.setDuration(2000L);
                    spinAnimator.setInterpolator(new DecelerateInterpolator());

                    // Rise (700 ms) plus fall (1300 ms) equals the 2000 ms spin, so vertical
                    // motion and rotation end together.
                    ObjectAnimator riseAnimator = ObjectAnimator.ofFloat((FrameLayout) coinTossActivity.binding.coinContainer, "translationY", new float[]{0.0f, -500.0f});
                    riseAnimator.setDuration(700L);
                    riseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                    ObjectAnimator fallAnimator = ObjectAnimator.ofFloat((FrameLayout) coinTossActivity.binding.coinContainer, "translationY", new float[]{-500.0f, 0.0f});
                    fallAnimator.setDuration(1300L);
                    fallAnimator.setInterpolator(new DecelerateInterpolator());

                    // The coin shrinks to 70% during the rise and grows back during the fall,
                    // using the same durations as the vertical moves.
                    ObjectAnimator shrinkXAnimator = ObjectAnimator.ofFloat((FrameLayout) coinTossActivity.binding.coinContainer, "scaleX", new float[]{1.0f, 0.7f});
                    shrinkXAnimator.setDuration(700L);

                    ObjectAnimator shrinkYAnimator = ObjectAnimator.ofFloat((FrameLayout) coinTossActivity.binding.coinContainer, "scaleY", new float[]{1.0f, 0.7f});
                    shrinkYAnimator.setDuration(700L);

                    ObjectAnimator growXAnimator = ObjectAnimator.ofFloat((FrameLayout) coinTossActivity.binding.coinContainer, "scaleX", new float[]{0.7f, 1.0f});
                    growXAnimator.setDuration(1300L);

                    ObjectAnimator growYAnimator = ObjectAnimator.ofFloat((FrameLayout) coinTossActivity.binding.coinContainer, "scaleY", new float[]{0.7f, 1.0f});
                    growYAnimator.setDuration(1300L);

                    AnimatorSet riseSet = new AnimatorSet();
                    riseSet.playTogether(riseAnimator, shrinkXAnimator, shrinkYAnimator);

                    AnimatorSet fallSet = new AnimatorSet();
                    fallSet.playTogether(fallAnimator, growXAnimator, growYAnimator);

                    AnimatorSet tossSet = new AnimatorSet();
                    // Fall starts only after rise ends, so the two translationY animators never
                    // overlap.
                    tossSet.playSequentially(riseSet, fallSet);

                    AnimatorSet flipSet = new AnimatorSet();
                    flipSet.playTogether(tossSet, spinAnimator);

                    // Type 3 listener receives every frame of the rotation.
                    spinAnimator.addUpdateListener(new CoinAnimatorUpdateListener(coinTossActivity, 3));

                    // Fires 1100 ms after the click, which is 400 ms into the 1300 ms fall.
                    coinTossActivity.handler.postDelayed(new DispatchRunnable(coinTossActivity, 14), 1100L);
                    // Receives the same isSecondsResult that chose the spin angle, so end handling
                    // sees the outcome the coin was animated to.
                    flipSet.addListener(new CoinAnimatorEndListener(coinTossActivity, 1, isSecondsResult));
                    flipSet.start();
                }
                return;
            default:
                coinTossActivity.finish();
                return;
        }
    }
}
