package com.elderex.toolbox.functions.base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Base64 tool: encodes and decodes the typed text on its worker, copies the output. */
@RunWith(RobolectricTestRunner.class)
public class Base64ActivityTest {

    /** Lets the screen's single worker finish its queue, then runs what it posted to the main thread. */
    private static void finishWork(Base64Activity activity) throws Exception {
        activity.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void encodesDecodesAndCopies() throws Exception {
        Base64Activity activity = Robolectric.buildActivity(Base64Activity.class).setup().get();

        activity.binding.usernameInput.setText("你好, Base64");
        activity.binding.forgotButton.performClick();
        finishWork(activity);
        assertEquals("5L2g5aW9LCBCYXNlNjQ=", activity.binding.passwordInput.getText().toString());

        activity.binding.usernameInput.setText("5L2g5aW9LCBCYXNlNjQ=");
        activity.binding.registerButton.performClick();
        finishWork(activity);
        assertEquals("你好, Base64", activity.binding.passwordInput.getText().toString());

        activity.binding.backButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("你好, Base64", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.binding.loginButton.performClick();
        assertEquals("", activity.binding.usernameInput.getText().toString());
        assertEquals("", activity.binding.passwordInput.getText().toString());
    }

    /** A 161-character poem (27 lines) encoded; the field and the result scroll up to the copy button. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aLongTextScrollsToTheCopyButton() throws Exception {
        Base64Activity activity = Robolectric.buildActivity(Base64Activity.class).setup().get();
        activity.binding.usernameInput.setText(String.join("\n", java.util.Collections.nCopies(27, "白日依山尽")));
        activity.binding.forgotButton.performClick();
        finishWork(activity);
        assertTrue(ScreenReader.shownAndSized(activity.binding.usernameInput) && ScreenReader.shownAndSized(activity.binding.passwordInput));
        assertTrue(ScreenReader.dragIntoView(activity, activity.binding.backButton));
    }
}
