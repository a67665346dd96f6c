package app.display;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts density-independent pixels to pixels on this device's screen.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /** dp in whole pixels of the context's display, rounded to the nearest. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
