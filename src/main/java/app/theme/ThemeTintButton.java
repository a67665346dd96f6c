/*
 * Radio button that can tint its button drawable with colours taken from the current Material
 * theme. setUseMaterialThemeColors records the choice and applies or clears the tint.
 * onAttachedToWindow reapplies the tint when the flag is set but no tint is present. The tint list
 * is built on first use, cached in tintList, and reused on every later call.
 */
package app.theme;

import com.google.android.material.color.MaterialColors;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;


import androidx.appcompat.widget.AppCompatRadioButton;

import widget.ButtonTintCompat;

public final class ThemeTintButton extends AppCompatRadioButton {
    /**
     * Four state sets, paired by position with the colours array: enabled+checked,
     * enabled+unchecked, disabled+checked, disabled+unchecked. A negative attribute means that
     * state must be absent.
     */
    public static final int[][] TINT_STATES;
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    static {
        TINT_STATES = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    }

    public ThemeTintButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            int[] colors = new int[4];
            // Colors resolved from theme attributes
            int checkedColor = MaterialColors.getColor(this, 2130968860);
            int uncheckedColor = MaterialColors.getColor(this, 2130968879);
            int baseColor = MaterialColors.getColor(this, 2130968901);
            // layer draws the overlay colour at the given alpha over baseColor. The checked state
            // uses full opacity, the enabled unchecked state 0.54 of the unchecked colour, and
            // both disabled states 0.38 of the unchecked colour.
            colors[0] = MaterialColors.layer(baseColor, checkedColor, 1.0f);
            colors[1] = MaterialColors.layer(baseColor, uncheckedColor, 0.54f);
            colors[2] = MaterialColors.layer(baseColor, uncheckedColor, 0.38f);
            colors[3] = MaterialColors.layer(baseColor, uncheckedColor, 0.38f);
            this.tintList = new ColorStateList(TINT_STATES, colors);
        }
        return this.tintList;
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors && ButtonTintCompat.getButtonTint(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            ButtonTintCompat.setButtonTint(this, getMaterialThemeColorsTintList());
        } else {
            ButtonTintCompat.setButtonTint(this, null);
        }
    }
}
