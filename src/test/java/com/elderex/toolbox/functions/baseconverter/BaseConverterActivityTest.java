package com.elderex.toolbox.functions.baseconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.binding.BaseConverterBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The number base converter: digits typed in the selected base, shown in binary, decimal and hex. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BaseConverterActivityTest {

    private static String rows(BaseConverterActivity activity) {
        return activity.binding.firstValueText.getText() + " " + activity.binding.secondValueText.getText()
                + " " + activity.binding.thirdValueText.getText();
    }

    private static void press(View... keys) {
        for (View key : keys) {
            key.performClick();
        }
    }

    /** Binary 1010 is decimal 10 and hex A; digits above 1 are disabled in binary. */
    @Test
    public void binaryInputIsConverted() {
        BaseConverterActivity activity = Robolectric.buildActivity(BaseConverterActivity.class).setup().get();
        BaseConverterBinding b = activity.binding;
        press(b.button1, b.button0, b.button1, b.button0);
        assertEquals("1010 10 A", rows(activity));
        assertFalse(b.button2.isEnabled());
    }

    /** In hex mode F is accepted; delete drops the last digit, input stops at 8 digits, clear empties it; DEADBEEF converts. */
    @Test
    public void hexModeDeleteLimitAndClear() {
        BaseConverterActivity activity = Robolectric.buildActivity(BaseConverterActivity.class).setup().get();
        BaseConverterBinding b = activity.binding;
        // On the phone the rows and the whole keypad have a height.
        assertTrue(b.thirdLayout.getHeight() > 0 && b.buttonF.getHeight() > 0);
        b.thirdLayout.performClick();
        press(b.button1, b.buttonF);
        assertEquals("11111 31 1F", rows(activity));
        press(b.buttonDelete);
        assertEquals("1 1 1", rows(activity));
        press(b.button9, b.button9, b.button9, b.button9, b.button9, b.button9, b.button9, b.button9);
        assertEquals("19999999", b.thirdValueText.getText().toString());
        press(b.buttonClear);
        assertEquals("0 0 0", rows(activity));
        press(b.buttonD, b.buttonE, b.buttonA, b.buttonD, b.buttonB, b.buttonE, b.buttonE, b.buttonF);
        assertEquals("11011110101011011011111011101111 3735928559 DEADBEEF", rows(activity));
    }
}
