package com.elderex.toolbox.functions.passwordgenerate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The password generator: a batch of random passwords from the ticked character classes. */
@RunWith(RobolectricTestRunner.class)
public class PasswordGenerateActivityTest {

    private static PasswordGenerateActivity generate(String length, String count) {
        PasswordGenerateActivity activity = Robolectric.buildActivity(PasswordGenerateActivity.class).setup().get();
        activity.binding.lengthInput.setText(length);
        activity.binding.countInput.setText(count);
        activity.binding.digitsCheckBox.setChecked(true);
        activity.binding.secondButton.performClick();
        return activity;
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString();
    }

    /** Job: length, count and classes -> that many passwords of that length, copied one per line. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void generatesTheBatchAndCopiesIt() {
        PasswordGenerateActivity activity = generate("8", "3");
        shadowOf(Looper.getMainLooper()).idle();
        // the result card holds the passwords and their 复制 and 分享 buttons, each with a size on the phone
        assertTrue(activity.binding.resultCard.getHeight() > 0 && activity.binding.resultText.getHeight() > 0
                && activity.binding.firstButton.getHeight() > 0 && activity.binding.thirdButton.getHeight() > 0);

        String[] shown = activity.binding.resultText.getText().toString().split("\n\n");
        assertEquals(3, shown.length);
        for (String password : shown) {
            assertTrue(password, password.matches("[0-9]{8}"));
        }
        assertEquals(View.VISIBLE, activity.binding.resultCard.getVisibility());

        activity.binding.firstButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.join("\n", shown) + "\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A batch of 20 (all four classes, length 16) is shown whole and its last password can be scrolled to. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theLastOfTwentyPasswordsCanBeScrolledTo() {
        PasswordGenerateActivity activity = Robolectric.buildActivity(PasswordGenerateActivity.class).setup().get();
        activity.binding.digitsCheckBox.performClick();
        activity.binding.lowercaseCheckBox.performClick();
        activity.binding.symbolsCheckBox.performClick();
        activity.binding.uppercaseCheckBox.performClick();
        activity.binding.lengthInput.setText("16");
        activity.binding.countInput.setText("20");
        activity.binding.secondButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView result = activity.binding.resultText;
        assertTrue(ScreenReader.shownAndSized(activity.binding.firstButton) && ScreenReader.shownAndSized(activity.binding.thirdButton)
                && ScreenReader.shownAndSized(result));
        assertEquals(39, result.getLineCount());
        assertEquals(result.getLayout().getHeight() + result.getTotalPaddingTop() + result.getTotalPaddingBottom(), result.getHeight());
        int lastTop = result.getTotalPaddingTop() + result.getLayout().getLineTop(38);
        result.requestRectangleOnScreen(new Rect(0, lastTop, result.getWidth(), result.getHeight()), true); // scroll to it
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        Point at = new Point();
        assertTrue(result.getGlobalVisibleRect(seen, at) && seen.top <= at.y + lastTop && seen.bottom >= at.y + result.getHeight());
    }

    /** Lengths over 64 and counts over 20 are refused. */
    @Test
    public void limitsAreEnforced() {
        assertNull(generate("65", "1").resultList);
        assertEquals("密码长度不能超过64", toast());
        assertNull(generate("8", "21").resultList);
        assertEquals("密码数量不能超过20", toast());
    }

    /** With no class ticked nothing is generated. */
    @Test
    public void aCharacterClassIsRequired() {
        PasswordGenerateActivity activity = Robolectric.buildActivity(PasswordGenerateActivity.class).setup().get();
        activity.binding.lengthInput.setText("8");
        activity.binding.countInput.setText("1");
        activity.binding.secondButton.performClick();
        assertNull(activity.resultList);
        assertEquals("至少需要选择一种字符类型", toast());
    }
}
