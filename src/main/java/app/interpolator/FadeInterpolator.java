package app.interpolator;

import android.animation.TimeInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Interpolator of the back-gesture transitions, picked by kind. The only kind in use, 1 (the settle
 * animation of ShrinkBackTransition), is the fast-out-slow-in curve.
 */
public final class FadeInterpolator implements TimeInterpolator {
    public final int kind;
    private final FastOutSlowInInterpolator curve = new FastOutSlowInInterpolator();

    public FadeInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
