package com.elderex.toolbox.functions.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The calculator: keys typed on its buttons, the result on its display. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CalculatorActivityTest {

    private CalculatorActivity activity;

    private String press(Object... keys) {
        activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        for (Object key : keys) {
            ((View) key(key)).performClick();
        }
        return activity.binding.display.getText().toString();
    }

    private Object key(Object key) {
        switch (key.toString()) {
            case "0": return activity.binding.button;
            case "1": return activity.binding.button1;
            case "2": return activity.binding.button2;
            case "3": return activity.binding.button3;
            case "5": return activity.binding.button5;
            case ".": return activity.binding.btnDot;
            case "+": return activity.binding.btnPlus;
            case "-": return activity.binding.btnMinus;
            case "×": return activity.binding.buttonMultiply;
            case "÷": return activity.binding.btnDivide;
            case "%": return activity.binding.btnPercent;
            case "±": return activity.binding.btnPlusMinus;
            case "C": return activity.binding.btnC;
            case "<": return activity.binding.btnBackspace;
            default: return activity.binding.btnEquals;
        }
    }

    /** Typing 12 + 3 × 2 = applies each operator in turn and shows 30. */
    @Test
    public void chainsOperatorsLeftToRight() {
        assertEquals("30", press("1", "2", "+", "3", "×", "2", "="));
        // The keypad is a grid that fits the phone: its last row has a height.
        assertTrue(((View) activity.binding.btnEquals).getHeight() > 0);
        assertEquals("", activity.binding.expression.getText().toString());
    }

    /** An operator pressed right after another one replaces it: 2 + × 3 = gives 6. */
    @Test
    public void aSecondOperatorReplacesThePendingOne() {
        assertEquals("6", press("2", "+", "×", "3", "="));
    }

    /** A number typed after a result starts the next sum: 2 + 3 = then 1 + 1 = gives 2. */
    @Test
    public void aNumberTypedAfterAResultIsTheNewLeftOperand() {
        assertEquals("2", press("2", "+", "3", "=", "1", "+", "1", "="));
    }

    /** Dividing by zero shows the error text and drops the pending state. */
    @Test
    public void divisionByZeroShowsTheErrorText() {
        assertEquals("错误", press("5", "÷", "0", "="));
        assertEquals("1", press("5", "÷", "0", "=", "1"));
    }

    /** A non-terminating quotient is rounded to ten places, trailing zeros stripped. */
    @Test
    public void quotientsAreRoundedToTenPlaces() {
        assertEquals("0.3333333333", press("1", "÷", "3", "="));
        assertEquals("2.5", press("5", "÷", "2", "="));
    }

    /** Percent takes a share of the left operand while an operator is pending, else divides by 100. */
    @Test
    public void percentDependsOnThePendingOperator() {
        assertEquals("20", press("2", "0", "0", "+", "1", "0", "%"));
        assertEquals("220", press("2", "0", "0", "+", "1", "0", "%", "="));
        assertEquals("0.05", press("5", "%"));
    }

    /** Sign change, a second dot ignored, backspace to the placeholder and clear. */
    @Test
    public void editingKeys() {
        assertEquals("-1.5", press("1", ".", "5", ".", "±"));
        assertEquals("0", press("5", "<"));
        assertEquals("3", press("5", "<", "3"));
        assertEquals("0", press("5", "+", "3", "C"));
        assertEquals("", activity.binding.expression.getText().toString());
    }

    /** The expression line shows the left operand and the pending operator. */
    @Test
    public void expressionLineShowsThePendingOperation() {
        press("1", "2", "-");
        assertEquals("12 -", activity.binding.expression.getText().toString());
    }
}
