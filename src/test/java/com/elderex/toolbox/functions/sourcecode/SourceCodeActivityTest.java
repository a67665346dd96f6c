package com.elderex.toolbox.functions.sourcecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;

import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.textfield.TextInputEditText;

import app.sourcecode.SourceCodeLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The web page source tool: a fetched page opens in the text editor; bad input and empty replies are refused. */
@RunWith(RobolectricTestRunner.class)
public class SourceCodeActivityTest {

    /** Job: the HTML of the page fetched (a page of the stand-in) is handed to the text editor. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theFetchedSourceOpensInTheTextEditor() throws Exception {
        SourceCodeActivity activity = Robolectric.buildActivity(SourceCodeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageButton fetch = (ImageButton) activity.binding.list;
        // the 获取源码 button shows its picture and has a size on the phone
        assertTrue(fetch.getHeight() > 0 && fetch.getDrawable() != null && "获取源码".contentEquals(fetch.getContentDescription()));
        ((TextInputEditText) activity.binding.holder).setText("https://apis.tianapi.com/standin/news/page");
        fetch.performClick();

        assertTrue(ScreenReader.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elderex.toolbox.functions.TextEditor.TextEditorActivity", editor.getComponent().getClassName());
        assertEquals("<html><body><h1>/standin/news/page</h1></body></html>", editor.getStringExtra("text"));
    }

    /** A text that is not a web address starts no fetch; an empty reply opens nothing. */
    @Test
    public void refusesAnInvalidAddressAndAnEmptyReply() {
        SourceCodeActivity activity = Robolectric.buildActivity(SourceCodeActivity.class).setup().get();
        ((TextInputEditText) activity.binding.holder).setText("not a url");
        ((android.view.View) activity.binding.list).performClick();
        assertEquals("请输入有效的网址", ScreenReader.latestToast());

        new SourceCodeLoader(activity, "", 1).run();
        assertEquals("获取源码失败", ScreenReader.latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
