package com.elderex.toolbox.functions.unitconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The unit converter: metres typed on its keypad show as centimetres; +, -, backspace and clear act on the input. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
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

        // On the phone the keypad and the unit rows have a height.
        assertTrue(activity.findViewById(R.id.plusButton).getHeight() > 0 && activity.findViewById(R.id.sourceLayout).getHeight() > 0);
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
