package com.elderex.toolbox.functions.mivivan;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import static org.junit.Assert.assertTrue;

/** The beast-language tool: each character in base 3 as 呜/嗷/啊, characters split by '~'. */
@RunWith(RobolectricTestRunner.class)
public class MiviVanActivityTest {

    /** Job: text -> beast language and back, the result copied. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void encodesDecodesAndCopies() {
        MiviVanActivity activity = Robolectric.buildActivity(MiviVanActivity.class).setup().get();
        // The 人话转兽语 button shows its picture on the phone.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.thirdButton.getHeight() > 0 && activity.binding.thirdButton.getDrawable() != null);

        activity.binding.inputText.setText("AB");
        activity.binding.thirdButton.performClick();
        assertEquals("啊嗷呜啊~啊嗷嗷呜", activity.binding.outputText.getText().toString());

        activity.binding.inputText.setText("啊嗷呜啊~啊嗷嗷呜");
        activity.binding.firstButton.performClick();
        assertEquals("AB", activity.binding.outputText.getText().toString());

        activity.binding.fourthButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AB", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Decoding refuses text without beast sounds and skips foreign characters and empty groups. */
    @Test
    public void decodingSkipsWhatIsNotBeastLanguage() {
        MiviVanActivity activity = Robolectric.buildActivity(MiviVanActivity.class).setup().get();

        activity.binding.inputText.setText("hello");
        activity.binding.firstButton.performClick();
        assertEquals("", activity.binding.outputText.getText().toString());

        activity.binding.inputText.setText("~啊x嗷呜啊~~");
        activity.binding.firstButton.performClick();
        assertEquals("A", activity.binding.outputText.getText().toString());
    }

    /** Text handed in by another screen is placed in the input. */
    @Test
    public void takesTextFromTheIntent() {
        android.content.Intent intent = new android.content.Intent().putExtra("text", "嗷");
        MiviVanActivity activity = Robolectric.buildActivity(MiviVanActivity.class, intent).setup().get();
        assertEquals("嗷", activity.binding.inputText.getText().toString());
    }

    /** Issue 93: 65 characters typed (22 lines) and turned to beast language; the result, still last, scrolls into view. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aLongTextScrollsToItsResult() {
        MiviVanActivity activity = Robolectric.buildActivity(MiviVanActivity.class).setup().get();
        activity.binding.inputText.setText(String.join("\n", java.util.Collections.nCopies(22, "你好")));
        activity.binding.thirdButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.shownAndSized(activity.binding.inputText));
        assertTrue(dragIntoView(activity, activity.binding.outputText));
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
