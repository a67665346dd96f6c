package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the fuel cost screen (FuelConsumptionActivity), under the names its activity and
 * FuelClickListener read: rowCmyk, titleText and rowAlpha the distance, price and cost inputs,
 * swatchImage the result card, rowHsl the app bar, rowHex the toolbar, calculateButton, rowHue
 * and rowRgb the calculate, copy and share buttons, and valueText, costPerKmText, rowPreview,
 * distanceText and rowCopy the five result texts.
 */
public final class FuelConsumptionBinding {
    public final CoordinatorLayout rootLayout;
    public final AppBarLayout rowHsl;
    public final MaterialButton calculateButton;
    public final MaterialButton rowHue;
    public final TextView valueText;
    public final TextView costPerKmText;
    public final TextInputEditText rowCmyk;
    public final TextInputEditText titleText;
    public final TextInputEditText rowAlpha;
    public final CardView swatchImage;
    public final MaterialButton rowRgb;
    public final Toolbar rowHex;
    public final TextView rowPreview;
    public final TextView distanceText;
    public final TextView rowCopy;

    public FuelConsumptionBinding(CoordinatorLayout rootLayout, AppBarLayout rowHsl, MaterialButton calculateButton,
            MaterialButton rowHue, TextView valueText, TextView costPerKmText, TextInputEditText rowCmyk,
            TextInputEditText titleText, TextInputEditText rowAlpha, CardView swatchImage, MaterialButton rowRgb,
            Toolbar rowHex, TextView rowPreview, TextView distanceText, TextView rowCopy) {
        this.rootLayout = rootLayout;
        this.rowHsl = rowHsl;
        this.calculateButton = calculateButton;
        this.rowHue = rowHue;
        this.valueText = valueText;
        this.costPerKmText = costPerKmText;
        this.rowCmyk = rowCmyk;
        this.titleText = titleText;
        this.rowAlpha = rowAlpha;
        this.swatchImage = swatchImage;
        this.rowRgb = rowRgb;
        this.rowHex = rowHex;
        this.rowPreview = rowPreview;
        this.distanceText = distanceText;
        this.rowCopy = rowCopy;
    }
}
