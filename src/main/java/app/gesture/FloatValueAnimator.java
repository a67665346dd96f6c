package app.gesture;

import android.animation.ValueAnimator;

public final class FloatValueAnimator extends ValueAnimator {
    /**
     * The values are passed to ValueAnimator unchanged.
     */
    public final void setFloatValues(float... fArr) {
        if (fArr.length > 1) {
            float f = fArr[0];
            float f2 = fArr[fArr.length - 1];
        }
        super.setFloatValues(fArr);
    }
}
