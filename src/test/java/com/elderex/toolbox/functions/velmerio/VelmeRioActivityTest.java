package com.elderex.toolbox.functions.velmerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 舔狗日记: a line of text on opening, a new one on reload, copied with the copy button, shared from the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class VelmeRioActivityTest {

    /** The text of the reply is shown as it is; reload brings the next one, copy puts it on the clipboard, 分享 in a chooser. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheTextOfTheReply() throws Exception {
        VelmeRioActivity activity = Robolectric.buildActivity(VelmeRioActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> activity.binding.textView.getText().toString().startsWith("第")));
        String first = activity.binding.textView.getText().toString();
        activity.binding.secondaryButton.performClick();
        assertTrue(ScreenReader.await(() -> !first.equals(activity.binding.textView.getText().toString())
                && activity.binding.textView.getText().toString().startsWith("第")));

        activity.binding.primaryButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.binding.textView.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Intent chooser = ScreenReader.share(activity, activity.binding.toolbar);
        assertEquals(activity.binding.textView.getText().toString(), ScreenReader.sharedText(chooser));
        assertEquals("分享舔狗日记", chooser.getStringExtra(Intent.EXTRA_TITLE));
    }
}
