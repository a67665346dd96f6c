package com.elderex.toolbox.functions.md5;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The MD5 tool: the digest of the typed text, copied to the clipboard on request. */
@RunWith(RobolectricTestRunner.class)
public class MD5ActivityTest {

    @Test
    public void digestsTheInputAndCopiesIt() {
        MD5Activity activity = Robolectric.buildActivity(MD5Activity.class).setup().get();

        activity.binding.inputEditText.setText("abc");
        activity.binding.generateButton.performClick();
        assertEquals("900150983cd24fb0d6963f7d28e17f72", activity.binding.resultTextView.getText().toString());

        activity.binding.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("900150983cd24fb0d6963f7d28e17f72", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
