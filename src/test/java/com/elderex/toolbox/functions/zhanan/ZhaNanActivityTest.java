package com.elderex.toolbox.functions.zhanan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 渣男语录: a line on opening, a new one on the button, copied with the copy button, shared from the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class ZhaNanActivityTest {

    /** The quote of a code-200 reply is shown; the button brings the next one, copy puts it on the clipboard, 分享 in a chooser. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheTextOfTheReply() throws Exception {
        ZhaNanActivity activity = Robolectric.buildActivity(ZhaNanActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> activity.binding.textView.getText().toString().startsWith("第")));
        String first = activity.binding.textView.getText().toString();
        activity.binding.secondaryButton.performClick();
        assertTrue(ScreenReader.await(() -> !first.equals(activity.binding.textView.getText().toString())
                && activity.binding.textView.getText().toString().startsWith("第")));

        activity.binding.primaryButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.binding.textView.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(activity.binding.textView.getText().toString(), ScreenReader.sharedText(ScreenReader.share(activity, activity.binding.toolbar)));
    }
}
