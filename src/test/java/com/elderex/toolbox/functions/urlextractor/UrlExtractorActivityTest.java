package com.elderex.toolbox.functions.urlextractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The URL extractor: every http(s) link of the text, one per line. */
@RunWith(RobolectricTestRunner.class)
public class UrlExtractorActivityTest {

    /** Job: text -> its links in order, copied by a tap on the result. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void extractsTheLinksAndCopiesThem() {
        UrlExtractorActivity activity = Robolectric.buildActivity(UrlExtractorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // before any result, the result line says what shows there and what a tap does
        assertTrue(activity.binding.messageView.isShown() && activity.binding.messageView.getHeight() > 0);
        assertEquals("提取的链接显示在这里，点击复制", activity.binding.messageView.getHint().toString());

        activity.binding.inputField.setText("see https://a.example/x?y=1，另一个 and http://test.org/x, HTTP://b.example/\"quoted\" end");
        activity.binding.primaryButton.performClick();
        assertEquals("https://a.example/x?y=1\nhttp://test.org/x\nHTTP://b.example/", activity.binding.messageView.getText().toString());

        activity.binding.messageView.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://a.example/x?y=1\nhttp://test.org/x\nHTTP://b.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Text without links gives an empty result, and copying it leaves the clipboard alone. */
    @Test
    public void noLinkCopiesNothing() {
        UrlExtractorActivity activity = Robolectric.buildActivity(UrlExtractorActivity.class).setup().get();

        activity.binding.inputField.setText("no links here");
        activity.binding.primaryButton.performClick();
        assertEquals("", activity.binding.messageView.getText().toString());

        activity.binding.secondaryButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());
    }
}
