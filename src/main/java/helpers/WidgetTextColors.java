package helpers;

import android.widget.RemoteViews;

/**
 * Text color of a widget view given as a color resource, so it follows the day/night colors.
 * Needs Android 12 (API 31); callers check the version.
 */
public final class WidgetTextColors {

    public static void setTextColorResource(RemoteViews rv, int viewId, int colorRes) {
        rv.setColorStateList(viewId, "setTextColor", colorRes);
    }
}
