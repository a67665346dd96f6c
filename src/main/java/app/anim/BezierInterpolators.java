package app.anim;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

/** Cubic Bézier easing curves. */
public final class BezierInterpolators {
    private BezierInterpolators() {
    }

    /** The curve from (0,0) to (1,1) with control points (x1,y1) and (x2,y2). */
    public static Interpolator cubicBezier(float x1, float y1, float x2, float y2) {
        return PathInterpolatorCompat.create(x1, y1, x2, y2);
    }
}
