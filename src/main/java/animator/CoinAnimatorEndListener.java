package animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.elderex.toolbox.functions.cointoss.CoinTossActivity;

/**
 * Ends a coin flip (kind 1): frontResult is the face the spin was set to land on, true for the
 * front face (five full turns), false for the back. The matching count goes up, the phone
 * vibrates briefly and taps are accepted again.
 */
public final class CoinAnimatorEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final CoinTossActivity activity;
    public final boolean frontResult;

    public CoinAnimatorEndListener(CoinTossActivity activity, int kind, boolean frontResult) {
        this.kind = kind;
        this.activity = activity;
        this.frontResult = frontResult;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        CoinTossActivity activity = this.activity;
        if (frontResult) {
            activity.headsCount++;
        } else {
            activity.tailsCount++;
        }
        activity.updateCountViews();
        if (activity.vibrator != null && activity.vibrator.hasVibrator()) {
            activity.vibrator.vibrate(100L);
        }
        activity.isFlipping = false;
    }
}
