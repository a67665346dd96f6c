package com.elderex.toolbox.functions.urlextractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The URL extractor: every http(s) link of the text, one per line. */
@RunWith(RobolectricTestRunner.class)
public class UrlExtractorActivityTest {

    /** Job: text -> its links in order, copied by a tap on the result. */
    @Test
    public void extractsTheLinksAndCopiesThem() {
        UrlExtractorActivity activity = Robolectric.buildActivity(UrlExtractorActivity.class).setup().get();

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
