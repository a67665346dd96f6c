package com.elderex.toolbox.functions.base64;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
