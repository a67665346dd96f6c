package com.elderex.toolbox.functions.urlencode;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The URL encoding tool: UTF-8 percent-encoding and decoding of the typed text, copy of the output. */
@RunWith(RobolectricTestRunner.class)
public class UrlEncodeActivityTest {

    @Test
    public void encodesDecodesAndCopies() {
        UrlEncodeActivity activity = Robolectric.buildActivity(UrlEncodeActivity.class).setup().get();

        activity.binding.usernameInput.setText("a b&c=工具");
        activity.binding.forgotButton.performClick();
        assertEquals("a+b%26c%3D%E5%B7%A5%E5%85%B7", activity.binding.passwordInput.getText().toString());

        activity.binding.usernameInput.setText("%E5%B7%A5%E5%85%B7+x%2Fy");
        activity.binding.registerButton.performClick();
        assertEquals("工具 x/y", activity.binding.passwordInput.getText().toString());

        activity.binding.backButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("工具 x/y", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void malformedEscapeLeavesTheOutput() {
        UrlEncodeActivity activity = Robolectric.buildActivity(UrlEncodeActivity.class).setup().get();
        activity.binding.passwordInput.setText("before");

        activity.binding.usernameInput.setText("%G1");
        activity.binding.registerButton.performClick();
        assertEquals("before", activity.binding.passwordInput.getText().toString());
    }
}
