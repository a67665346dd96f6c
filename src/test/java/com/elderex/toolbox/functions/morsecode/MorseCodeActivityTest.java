package com.elderex.toolbox.functions.morsecode;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Morse tool: text to International Morse code and back. */
@RunWith(RobolectricTestRunner.class)
public class MorseCodeActivityTest {

    /** Job: text -> Morse (one space between letters, three between words) -> text again, copied. */
    @Test
    public void encodesDecodesAndCopies() {
        MorseCodeActivity activity = Robolectric.buildActivity(MorseCodeActivity.class).setup().get();

        activity.binding.input.setText("sos  hi");
        activity.binding.encodeButton.performClick();
        assertEquals("... --- ...   .... ..", activity.binding.output.getText().toString());

        activity.binding.input.setText("... --- ...   .... ..");
        activity.binding.decodeButton.performClick();
        assertEquals("SOS HI", activity.binding.output.getText().toString());

        activity.binding.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SOS HI", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Characters without a code are skipped on both sides; clear empties both fields. */
    @Test
    public void unknownSymbolsAreSkippedAndClearEmpties() {
        MorseCodeActivity activity = Robolectric.buildActivity(MorseCodeActivity.class).setup().get();
        activity.binding.input.setText("a#b");
        activity.binding.encodeButton.performClick();
        assertEquals(".- -...", activity.binding.output.getText().toString());

        activity.binding.input.setText(".- ........ -...");
        activity.binding.decodeButton.performClick();
        assertEquals("AB", activity.binding.output.getText().toString());

        activity.binding.clearButton.performClick();
        assertEquals("", activity.binding.input.getText().toString());
        assertEquals("", activity.binding.output.getText().toString());
    }
}
