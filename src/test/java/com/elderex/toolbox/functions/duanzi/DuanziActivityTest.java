package com.elderex.toolbox.functions.duanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 搞笑段子: a random joke from the server is shown, copied and shared. */
@RunWith(RobolectricTestRunner.class)
public class DuanziActivityTest {

    /** A joke arrives on opening, the refresh button brings another, the copy button copies the one shown, the toolbar's 分享 hands it to a chooser. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheTextOfTheReply() throws Exception {
        DuanziActivity activity = Robolectric.buildActivity(DuanziActivity.class).setup().get();
        TextView text = (TextView) activity.binding.owner;
        assertTrue(ScreenReader.await(() -> text.getText().toString().startsWith("第")));
        String first = text.getText().toString();

        ((MaterialButton) activity.binding.holder).performClick();
        assertTrue(ScreenReader.await(() -> text.getText().toString().startsWith("第") && !first.equals(text.getText().toString())));

        ((MaterialButton) activity.binding.state).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(text.getText().toString(), ScreenReader.sharedText(ScreenReader.share(activity, (Toolbar) activity.binding.view)));
    }
}
