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

/**
 * Type 0 starts a coin flip; any other type closes the activity.
 */
public final class CoinTossClickListener implements View.OnClickListener {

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
                // Taps are ignored while a flip runs, so animations never overlap. This class sets
                // isFlipping but never clears it, so whatever ends the flip must reset it or later
                // taps do nothing.
                if (!coinTossActivity.isFlipping) {

                    coinTossActivity.isFlipping = true;

                    ((CoinView) coinTossActivity.binding.coinView).setVisibility(View.VISIBLE);
                    ((CoinBackView) coinTossActivity.binding.coinBackView).setVisibility(View.INVISIBLE);

                    if (coinTossActivity.flipSound != null) {
                        coinTossActivity.flipSound.start();
                    }

                    // 1800 degrees is five full turns and ends on the starting face. 1980 degrees
                    // adds half a turn and ends on the other face. The same boolean goes to the
                    // end listener, so the reported result matches the face shown.
                    boolean isSecondsResult = coinTossActivity.random.nextBoolean();
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat((FrameLayout) coinTossActivity.binding.coinContainer, "rotationY", new float[]{0.0f, isSecondsResult ? 1800.0f : 1980.0f});
                    objectAnimator.setDuration(2000L);
                    objectAnimator.setInterpolator(new DecelerateInterpolator());

                    // The rise takes 700 ms and the fall 1300 ms, which adds up to the 2000 ms of
                    // the spin. The coin lands as the rotation stops; change one duration and the
                    // others must change with it.
                    ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat((FrameLayout) coinTossActivity.binding.coinContainer, "translationY", new float[]{0.0f, -500.0f});
                    objectAnimator5.setDuration(700L);
                    objectAnimator5.setInterpolator(new AccelerateDecelerateInterpolator());

                    ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat((FrameLayout) coinTossActivity.binding.coinContainer, "translationY", new float[]{-500.0f, 0.0f});
                    objectAnimator2.setDuration(1300L);
                    objectAnimator2.setInterpolator(new DecelerateInterpolator());

                    // The coin shrinks to 0.7 while rising and grows back to 1.0 while falling, so
                    // it appears to move away and return.
                    ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat((FrameLayout) coinTossActivity.binding.coinContainer, "scaleX", new float[]{1.0f, 0.7f});
                    objectAnimator3.setDuration(700L);

                    ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat((FrameLayout) coinTossActivity.binding.coinContainer, "scaleY", new float[]{1.0f, 0.7f});
                    objectAnimator4.setDuration(700L);

                    ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat((FrameLayout) coinTossActivity.binding.coinContainer, "scaleX", new float[]{0.7f, 1.0f});
                    objectAnimator6.setDuration(1300L);

                    ObjectAnimator objectAnimator7 = ObjectAnimator.ofFloat((FrameLayout) coinTossActivity.binding.coinContainer, "scaleY", new float[]{0.7f, 1.0f});
                    objectAnimator7.setDuration(1300L);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(objectAnimator5, objectAnimator3, objectAnimator4);

                    AnimatorSet animatorSet2 = new AnimatorSet();
                    animatorSet2.playTogether(objectAnimator2, objectAnimator6, objectAnimator7);

                    AnimatorSet animatorSet3 = new AnimatorSet();
                    animatorSet3.playSequentially(animatorSet, animatorSet2);

                    AnimatorSet animatorSet4 = new AnimatorSet();
                    // The rise-then-fall sequence runs in parallel with the single spin animator.
                    animatorSet4.playTogether(animatorSet3, objectAnimator);

                    objectAnimator.addUpdateListener(new CoinAnimatorUpdateListener(coinTossActivity, 3));

                    // This fires 1100 ms after the start, which is 400 ms into the 1300 ms fall.
                    coinTossActivity.handler.postDelayed(new DispatchRunnable(coinTossActivity, 14), 1100L);
                    animatorSet4.addListener(new CoinAnimatorEndListener(coinTossActivity, 1, isSecondsResult));
                    animatorSet4.start();
                }
                return;
            default:
                coinTossActivity.finish();
                return;
        }
    }
}
