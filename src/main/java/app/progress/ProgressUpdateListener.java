package app.progress;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.elderex.toolbox.myViews.WheelView;
import com.elderex.toolbox.myViews.textview.EvaporateTextView;
import com.elderex.toolbox.user.personActivity;

import textstate.EvaporateState;

/**
 * Applies each frame of a float animation; kind picks the target: 2 turns a wheel to the
 * animated angle, 3 moves an evaporate text view's animation, 4 turns the expand arrow of the account page.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public ProgressUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        switch (this.kind) {
            case 2: {
                WheelView wheelView = (WheelView) this.target;
                wheelView.angle = value;
                wheelView.invalidate();
                return;
            }
            case 4:
                ((ImageView) ((personActivity) this.target).viewBinding.badgeImage).setRotation(value);
                return;
            case 3:
                ((EvaporateTextView) ((EvaporateState) this.target).view).setProgress(value);
                return;
            default:
                return;
        }
    }
}
