package com.elderex.toolbox.functions.base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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

    /** Issue 93: a 161-character poem (27 lines) encoded; the field and the result scroll up to the copy button. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aLongTextScrollsToTheCopyButton() throws Exception {
        Base64Activity activity = Robolectric.buildActivity(Base64Activity.class).setup().get();
        activity.binding.usernameInput.setText(String.join("\n", java.util.Collections.nCopies(27, "白日依山尽")));
        activity.binding.forgotButton.performClick();
        finishWork(activity);
        assertTrue(ScreenReader.shownAndSized(activity.binding.usernameInput) && ScreenReader.shownAndSized(activity.binding.passwordInput));
        assertTrue(dragIntoView(activity, activity.binding.backButton));
    }

    /** Drags the screen up as a finger does, too slowly to fling, until the view is whole in the window. */
    private static boolean dragIntoView(android.app.Activity activity, View view) {
        Rect seen = new Rect();
        for (int drag = 0; drag < 8 && !(view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight()); drag++) {
            long time = SystemClock.uptimeMillis();
            View window = activity.getWindow().getDecorView();
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 800, 0));
            for (int y = 760; y >= 400; y -= 40) {
                window.dispatchTouchEvent(MotionEvent.obtain(time, time += 2000, MotionEvent.ACTION_MOVE, 200, y, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + 2000, MotionEvent.ACTION_UP, 200, 400, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ScreenReader.shownAndSized(view) && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight() && seen.width() == view.getWidth();
    }
}
