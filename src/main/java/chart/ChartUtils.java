package chart;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Display metrics of the device and the dp to pixel conversion the chart parts size themselves with. */
public final class ChartUtils {
    public static final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

    private ChartUtils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * metrics.density;
    }
}
