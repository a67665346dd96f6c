package com.elderex.toolbox.functions.unitconverter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The unit converter: metres typed on its keypad show as centimetres; +, -, backspace and clear act on the input. */
@RunWith(RobolectricTestRunner.class)
public class UnitConverterActivityTest {

    private static void press(UnitConverterActivity activity, int... keys) {
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
    }

    private static String shown(UnitConverterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void convertsTheTypedMetres() {
        UnitConverterActivity activity = Robolectric.buildActivity(UnitConverterActivity.class).setup().get();

        press(activity, R.id.digit1, R.id.otherButton, R.id.digit5);
        assertEquals("1.5", shown(activity, R.id.inputDisplay));
        assertEquals("150", shown(activity, R.id.resultDisplay));

        press(activity, R.id.plusButton, R.id.digit2);
        assertEquals("3.5", shown(activity, R.id.inputDisplay));
        assertEquals("350", shown(activity, R.id.resultDisplay));

        press(activity, R.id.minusButton, R.id.digit1);
        assertEquals("2.5", shown(activity, R.id.inputDisplay));
        assertEquals("250", shown(activity, R.id.resultDisplay));

        press(activity, R.id.backspaceButton);
        assertEquals("2.", shown(activity, R.id.inputDisplay));
        assertEquals("200", shown(activity, R.id.resultDisplay));

        press(activity, R.id.clearButton);
        assertEquals("0", shown(activity, R.id.inputDisplay));
        assertEquals("0", shown(activity, R.id.resultDisplay));
    }
}
