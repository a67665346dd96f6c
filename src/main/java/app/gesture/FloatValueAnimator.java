/*
 * A ValueAnimator subclass whose setFloatValues hands the given values on to
 * ValueAnimator.setFloatValues.
 */
package app.gesture;

import android.animation.ValueAnimator;

public final class FloatValueAnimator extends ValueAnimator {
    public final void setFloatValues(float... values) {
        if (values.length > 1) {
            float first = values[0];
            float last = values[values.length - 1];
        }
        super.setFloatValues(values);
    }
}
