package visionanim;

import android.animation.ValueAnimator;
import android.view.View;

import com.elderex.toolbox.functions.visionrecovery.VisionRecoveryActivity;

/**
 * Moves one dot of the vision-recovery board along its row: side 0 takes the dot from
 * leftViews, side 1 from rightViews. The animated value is the dot's x position.
 */
public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final VisionRecoveryActivity activity;
    public final int index;
    public final int side;

    public AnimatorUpdateHandler(VisionRecoveryActivity activity, int index, int side) {
        this.activity = activity;
        this.index = index;
        this.side = side;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View dot = (this.side == 0 ? this.activity.leftViews : this.activity.rightViews).get(this.index);
        dot.setX((Integer) animation.getAnimatedValue());
    }
}
