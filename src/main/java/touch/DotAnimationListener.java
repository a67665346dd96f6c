package touch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.elderex.toolbox.functions.touchdetection.TouchDetectionActivity;

/**
 * Ends a dot's shrink animation by taking its view off the screen. kind 0 is a lifted finger,
 * kind 1 the clearing of all dots.
 */
public final class DotAnimationListener extends AnimatorListenerAdapter {
    public final TouchDetectionActivity activity;
    public final PointerDot dot;
    public final int kind;

    public DotAnimationListener(TouchDetectionActivity activity, PointerDot dot, int kind) {
        this.activity = activity;
        this.dot = dot;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.dot.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.dot.view.getParent()).removeView(this.dot.view);
        }
    }
}
