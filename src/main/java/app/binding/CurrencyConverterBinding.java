package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the currency converter: the keypad buttons, and for each of the three currency slots
 * (base, usd, eur) its two clickable rows and its code, name and amount texts.
 */
public final class CurrencyConverterBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialButton button0;
    public final MaterialButton extraButton;
    public final MaterialButton button1;
    public final MaterialButton button2;
    public final MaterialButton button3;
    public final MaterialButton button4;
    public final MaterialButton button5;
    public final MaterialButton button6;
    public final MaterialButton button7;
    public final MaterialButton button8;
    public final MaterialButton button9;
    public final MaterialButton buttonClear;
    public final MaterialButton buttonBackspace;
    public final MaterialButton buttonDot;
    public final MaterialButton secondExtraButton;
    public final MaterialButton thirdExtraButton;
    public final LinearLayout rowFirst;
    public final LinearLayout rowSecond;
    public final TextView baseCode;
    public final TextView baseName;
    public final TextView baseAmount;
    public final LinearLayout rowThird;
    public final LinearLayout rowFourth;
    public final TextView usdCode;
    public final TextView usdName;
    public final TextView usdAmount;
    public final LinearLayout rowFifth;
    public final LinearLayout rowSixth;
    public final TextView eurCode;
    public final TextView eurName;
    public final TextView eurAmount;
    public final MaterialToolbar toolbar;

    public CurrencyConverterBinding(ConstraintLayout rootLayout, MaterialButton button0, MaterialButton extraButton, MaterialButton button1, MaterialButton button2, MaterialButton button3, MaterialButton button4, MaterialButton button5, MaterialButton button6, MaterialButton button7, MaterialButton button8, MaterialButton button9, MaterialButton buttonClear, MaterialButton buttonBackspace, MaterialButton buttonDot, MaterialButton secondExtraButton, MaterialButton thirdExtraButton, LinearLayout rowFirst, LinearLayout rowSecond, TextView baseCode, TextView baseName, TextView baseAmount, LinearLayout rowThird, LinearLayout rowFourth, TextView usdCode, TextView usdName, TextView usdAmount, LinearLayout rowFifth, LinearLayout rowSixth, TextView eurCode, TextView eurName, TextView eurAmount, MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.button0 = button0;
        this.extraButton = extraButton;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.buttonClear = buttonClear;
        this.buttonBackspace = buttonBackspace;
        this.buttonDot = buttonDot;
        this.secondExtraButton = secondExtraButton;
        this.thirdExtraButton = thirdExtraButton;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.baseCode = baseCode;
        this.baseName = baseName;
        this.baseAmount = baseAmount;
        this.rowThird = rowThird;
        this.rowFourth = rowFourth;
        this.usdCode = usdCode;
        this.usdName = usdName;
        this.usdAmount = usdAmount;
        this.rowFifth = rowFifth;
        this.rowSixth = rowSixth;
        this.eurCode = eurCode;
        this.eurName = eurName;
        this.eurAmount = eurAmount;
        this.toolbar = toolbar;
    }
}
