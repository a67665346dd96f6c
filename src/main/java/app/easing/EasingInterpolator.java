/*
 * Maps an animation fraction to an eased value, choosing one of four curves by the code passed to
 * the constructor: a sine wave damped by a power of two around 1, the identity, a mirrored
 * piecewise-quadratic curve, and that piecewise-quadratic curve itself.
 */
package app.easing;

import android.animation.TimeInterpolator;

public final class EasingInterpolator implements TimeInterpolator {
    /**
     * Codes 0, 1 and 2 pick their own curves; every other value uses the default branch.
     */
    public final int type;

    public EasingInterpolator(int type) {
        this.type = type;
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        switch (this.type) {
            case 0:
                // At f = 1 the exponential factor is 2^-2 = 0.25, so the swing about 1 has shrunk
                // to a quarter of its starting size.
                return (float) ((Math.sin(((f - 0.14285725f) * 6.283185307179586d) / 0.571429f) * Math.pow(2.0d, f * (-2.0f))) + 1.0d);
            case 1:
                return f;
            case 2:
                // Mirrors the default curve by evaluating it at 1 - f and subtracting from 1: f =
                // 0 gives f2 = 1, the last segment yields 1, so the result is 0.
                float f2 = 1.0f - f;
                return 1.0f - ((f2 < 0.36363637f ? 7.5625f * f2 * f2 : f2 < 0.72727275f ? 7.5625f * (f2 - 0.54545456f) * (f2 - 0.54545456f) + 0.75f : f2 < 0.90909094f ? 7.5625f * (f2 - 0.8181818f) * (f2 - 0.8181818f) + 0.9375f : 7.5625f * (f2 - 0.95454544f) * (f2 - 0.95454544f) + 0.984375f));
            default:
                // Four quadratic segments split at fixed fractions; f = 0 gives 0, and f = 1 falls
                // in the last segment, giving 7.5625 * 0.0454545^2 + 0.984375 = 1.
                return f < 0.36363637f ? 7.5625f * f * f : f < 0.72727275f ? 7.5625f * (f - 0.54545456f) * (f - 0.54545456f) + 0.75f : f < 0.90909094f ? 7.5625f * (f - 0.8181818f) * (f - 0.8181818f) + 0.9375f : 7.5625f * (f - 0.95454544f) * (f - 0.95454544f) + 0.984375f;
        }
    }
}
