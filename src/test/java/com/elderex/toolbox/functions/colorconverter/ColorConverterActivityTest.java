package com.elderex.toolbox.functions.colorconverter;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The colour converter: a colour typed in one format is shown in all four, and copied on request. */
@RunWith(RobolectricTestRunner.class)
public class ColorConverterActivityTest {

    private static String text(Object field) {
        return ((EditText) field).getText().toString();
    }

    /** A hex colour fills RGB, CMYK and HSV; the copy button puts the hex on the clipboard. */
    @Test
    public void hexIsConvertedToTheOtherFormatsAndCopied() {
        ColorConverterActivity activity = Robolectric.buildActivity(ColorConverterActivity.class).setup().get();
        ((EditText) activity.binding.hexInput).setText("ff0000");
        assertEquals("#FF0000", text(activity.binding.hexInput));
        assertEquals("255,0,0", text(activity.binding.hsvInput));
        assertEquals("0,100,100,0", text(activity.binding.inputTop));
        assertEquals("0,100,100", text(activity.binding.rgbInput));

        activity.binding.clearButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#FF0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** CMYK and HSV input convert back to hex; an out-of-range RGB value leaves the colour as it was. */
    @Test
    public void otherFormatsParseAndOutOfRangeIsIgnored() {
        ColorConverterActivity activity = Robolectric.buildActivity(ColorConverterActivity.class).setup().get();
        ((EditText) activity.binding.inputTop).setText("0,0,0,50");
        assertEquals("#808080", text(activity.binding.hexInput));
        ((EditText) activity.binding.rgbInput).setText("240,100,100");
        assertEquals("#0000FF", text(activity.binding.hexInput));
        ((EditText) activity.binding.hsvInput).setText("256,0,0");
        assertEquals("#0000FF", text(activity.binding.hexInput));
    }
}
