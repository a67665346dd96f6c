package com.elderex.toolbox.functions.magictext;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

/** The invisible-text tool: zero-width characters between the typed characters. */
@RunWith(RobolectricTestRunner.class)
public class MagicTextActivityTest {

    private static MagicTextActivity start() {
        MagicTextActivity activity = Robolectric.buildActivity(MagicTextActivity.class).setup().get();
        Spinner symbols = (Spinner) activity.binding.spinnerView;
        symbols.getOnItemSelectedListener().onItemSelected(symbols, null, 1, 1); // 零宽空格
        return activity;
    }

    /** Job: text -> the text with a zero-width space after every character but the last, copied; the counts captioned. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void insertsAfterEveryCharacterAndCopies() {
        MagicTextActivity activity = start();
        ((TextInputEditText) activity.binding.inputView).setText("abc");

        assertEquals("a\u200Bb\u200Bc", ((TextView) activity.binding.tabsView).getText().toString());
        assertEquals("a[●]b[●]c", ((TextView) activity.binding.scrollView).getText().toString());
        assertEquals("2", activity.binding.summaryView.getText().toString());
        assertEquals("5", activity.binding.subtitleView.getText().toString());

        // The result card holds the text and its copy button, so on the phone they have a height.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.footerView.getHeight() > 0 && activity.binding.actionButton.getHeight() > 0);
        ScreenReader.assertCaptioned("插入字符数", activity.binding.summaryView);
        ScreenReader.assertCaptioned("结果长度", activity.binding.subtitleView);
        activity.binding.actionButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("a\u200Bb\u200Bc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A fixed interval puts symbols after every n-th character, never at the end. */
    @Test
    public void everySecondCharacterMode() {
        MagicTextActivity activity = start();
        Spinner modes = (Spinner) activity.binding.sliderView;
        modes.getOnItemSelectedListener().onItemSelected(modes, null, 1, 1); // 每2个字符
        ((TextInputEditText) activity.binding.inputView).setText("abcd");
        assertEquals("ab\u200Bcd", ((TextView) activity.binding.tabsView).getText().toString());
    }

    /** Random positions: the percent is held to 90 at most, which still fills both gaps of three characters. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void randomPositionsAtFullPercentFillEveryGap() {
        MagicTextActivity activity = start();
        // The percent bar shows only for random positions.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((View) activity.binding.seekBarView).isShown());
        Spinner modes = (Spinner) activity.binding.sliderView;
        modes.getOnItemSelectedListener().onItemSelected(modes, null, 3, 3); // 随机位置
        assertEquals(View.VISIBLE, activity.binding.panelView.getVisibility());
        ((android.widget.SeekBar) activity.binding.seekBarView).setProgress(100);
        assertEquals("90%", activity.binding.titleView.getText().toString());
        ((TextInputEditText) activity.binding.inputView).setText("abc");
        assertEquals("a\u200Bb\u200Bc", ((TextView) activity.binding.tabsView).getText().toString());
    }

    /** Clearing the input hides the result card, and with it the counts of the old text. */
    @Test
    public void emptyInputHidesTheResult() {
        MagicTextActivity activity = start();
        ((TextInputEditText) activity.binding.inputView).setText("ab");
        ((TextInputEditText) activity.binding.inputView).setText("");
        assertEquals(View.GONE, activity.binding.footerView.getVisibility());
        assertFalse("the old counts stay shown", activity.binding.summaryView.isShown() || activity.binding.subtitleView.isShown());
    }

    /** A 198-character post (a phone wraps it, the host only breaks lines) scrolls to its 复制 and 分享. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aLongPostScrollsToItsButtons() {
        MagicTextActivity activity = start();
        ((TextInputEditText) activity.binding.inputView).setText(String.join("\n", java.util.Collections.nCopies(18, "今天天气真好出去走走")) + "！");
        shadowOf(Looper.getMainLooper()).idle();
        for (Object text : new Object[]{activity.binding.inputView, activity.binding.scrollView, activity.binding.tabsView}) {
            assertTrue(ScreenReader.shownAndSized((View) text));
        }
        assertTrue(ScreenReader.dragIntoView(activity, activity.binding.actionButton) && ScreenReader.dragIntoView(activity, (View) activity.binding.headerView));
    }
}
