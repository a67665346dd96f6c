package com.elderex.toolbox.functions.unitconverter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The unit converter: typed metres show in centimetres, a "+" adds the next number, clear empties both rows. */
@RunWith(RobolectricTestRunner.class)
public class UnitConverterActivityTest {

    @Test
    public void convertsTypedMetresToCentimetres() {
        UnitConverterActivity activity = Robolectric.buildActivity(UnitConverterActivity.class).setup().get();

        activity.binding.button2.performClick();   // 1
        activity.binding.buttonOther.performClick(); // .
        activity.binding.button6.performClick();   // 5
        assertEquals("1.5", activity.binding.inputDisplay.getText().toString());
        assertEquals("150", activity.binding.resultDisplay.getText().toString());

        activity.binding.buttonPlus.performClick();
        activity.binding.button3.performClick();   // 2
        assertEquals("3.5", activity.binding.inputDisplay.getText().toString());
        assertEquals("350", activity.binding.resultDisplay.getText().toString());

        activity.binding.buttonClear.performClick();
        assertEquals("0", activity.binding.inputDisplay.getText().toString());
        assertEquals("0", activity.binding.resultDisplay.getText().toString());
    }
}
