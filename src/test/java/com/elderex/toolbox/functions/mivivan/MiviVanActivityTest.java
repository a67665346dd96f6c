package com.elderex.toolbox.functions.mivivan;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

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

    /** 65 characters typed (22 lines) and turned to beast language; the result, still last, scrolls into view. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aLongTextScrollsToItsResult() {
        MiviVanActivity activity = Robolectric.buildActivity(MiviVanActivity.class).setup().get();
        activity.binding.inputText.setText(String.join("\n", java.util.Collections.nCopies(22, "你好")));
        activity.binding.thirdButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.shownAndSized(activity.binding.inputText));
        assertTrue(ScreenReader.dragIntoView(activity, activity.binding.outputText));
    }
}
