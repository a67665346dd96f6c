package compat;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ThemeUtils;

/** Theme attribute colors and the state sets that tint lists are built from. */
public final class ThemeAttrs {
    /**
     * The set the tint lists put first, before pressed, focused or checked: it matches a view that
     * is not enabled, the state the themed default (disabled) color is for.
     */
    public static final int[] stateEnabled = {-android.R.attr.state_enabled};
    public static final int[] statePressed = {android.R.attr.state_pressed};
    public static final int[] stateFocused = {android.R.attr.state_focused};
    public static final int[] stateChecked = {android.R.attr.state_checked};
    public static final int[] stateDefault = new int[0];

    private ThemeAttrs() {
    }

    public static int resolveColor(int attr, Context context) {
        return ThemeUtils.getThemeAttrColor(context, attr);
    }

    /** The attribute's color for a view that is not enabled. */
    public static int resolveDefaultColor(int attr, Context context) {
        return ThemeUtils.getDisabledThemeAttrColor(context, attr);
    }

    public static ColorStateList resolveColorStateList(int attr, Context context) {
        return ThemeUtils.getThemeAttrColorStateList(context, attr);
    }
}
