package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the unit converter (activity_unit_converter): the keypad (digits 0-9 and the key
 * beside them, clear, backspace, other, minus, plus), the source and target rows with unit name,
 * unit suffix and the value shown, and the category row.
 */
public final class UnitConverterBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton button0;
    public final MaterialButton button1;
    public final MaterialButton button2;
    public final MaterialButton button3;
    public final MaterialButton button4;
    public final MaterialButton button5;
    public final MaterialButton button6;
    public final MaterialButton button7;
    public final MaterialButton button8;
    public final MaterialButton button9;
    public final MaterialButton button10;
    public final MaterialButton buttonClear;
    public final MaterialButton buttonBackspace;
    public final MaterialButton buttonOther;
    public final MaterialButton buttonMinus;
    public final MaterialButton buttonPlus;
    public final LinearLayout targetLayout;
    public final TextView targetSuffix;
    public final TextView targetName;
    public final TextView resultDisplay;
    public final MaterialToolbar toolbar;
    public final LinearLayout categoryLayout;
    public final TextView categoryLabel;
    public final LinearLayout sourceLayout;
    public final TextView sourceSuffix;
    public final TextView sourceName;
    public final TextView inputDisplay;

    public UnitConverterBinding(ConstraintLayout root, MaterialButton button0, MaterialButton button1, MaterialButton button2, MaterialButton button3, MaterialButton button4, MaterialButton button5, MaterialButton button6, MaterialButton button7, MaterialButton button8, MaterialButton button9, MaterialButton button10, MaterialButton clearButton, MaterialButton backspaceButton, MaterialButton otherButton, MaterialButton minusButton, MaterialButton plusButton, LinearLayout targetLayout, TextView targetSuffix, TextView targetName, TextView resultDisplay, MaterialToolbar toolbar, LinearLayout categoryLayout, TextView categoryLabel, LinearLayout sourceLayout, TextView sourceSuffix, TextView sourceName, TextView inputDisplay) {
        this.rootView = root;
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.button10 = button10;
        this.buttonClear = clearButton;
        this.buttonBackspace = backspaceButton;
        this.buttonOther = otherButton;
        this.buttonMinus = minusButton;
        this.buttonPlus = plusButton;
        this.targetLayout = targetLayout;
        this.targetSuffix = targetSuffix;
        this.targetName = targetName;
        this.resultDisplay = resultDisplay;
        this.toolbar = toolbar;
        this.categoryLayout = categoryLayout;
        this.categoryLabel = categoryLabel;
        this.sourceLayout = sourceLayout;
        this.sourceSuffix = sourceSuffix;
        this.sourceName = sourceName;
        this.inputDisplay = inputDisplay;
    }
}
