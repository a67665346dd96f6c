package visionanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.zaldenor.UiTaskRunnable;

import com.elderex.toolbox.functions.visionrecovery.VisionRecoveryActivity;

/**
 * Chains the dot animations of the vision-recovery board: when animator index ends while the
 * board is playing, the one at nextIndex starts. After the last one (nextIndex 0) the animators
 * are rebuilt for the board's current size (UiTaskRunnable kind 25), which starts the first again.
 */
public final class AnimatorEndHandler extends AnimatorListenerAdapter {
    public final VisionRecoveryActivity activity;
    public final int index;
    public final int total;
    public final int nextIndex;

    public AnimatorEndHandler(VisionRecoveryActivity activity, int index, int total, int nextIndex) {
        this.activity = activity;
        this.index = index;
        this.total = total;
        this.nextIndex = nextIndex;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        VisionRecoveryActivity activity = this.activity;
        if (activity.playing == VisionRecoveryActivity.DEFAULT_STATE) {
            return;
        }
        if (this.nextIndex == 0) {
            activity.handler.post(new UiTaskRunnable(this, 25));
        } else {
            activity.animators.get(this.nextIndex).start();
        }
    }
}
