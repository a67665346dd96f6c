package com.elderex.toolbox.functions.md5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The MD5 tool: the digest of the typed text, copied to the clipboard on request. */
@RunWith(RobolectricTestRunner.class)
public class MD5ActivityTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void digestsTheInputAndCopiesIt() {
        MD5Activity activity = Robolectric.buildActivity(MD5Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // before any result, the result line says what shows there and what a tap does
        assertTrue(activity.binding.resultTextView.isShown() && activity.binding.resultTextView.getHeight() > 0);
        assertEquals("MD5值显示在这里，点击复制", activity.binding.resultTextView.getHint().toString());

        activity.binding.inputEditText.setText("abc");
        activity.binding.generateButton.performClick();
        assertEquals("900150983cd24fb0d6963f7d28e17f72", activity.binding.resultTextView.getText().toString());

        activity.binding.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("900150983cd24fb0d6963f7d28e17f72", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
