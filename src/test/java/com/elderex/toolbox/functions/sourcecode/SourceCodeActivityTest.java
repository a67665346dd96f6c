package com.elderex.toolbox.functions.sourcecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.textfield.TextInputEditText;

import app.sourcecode.SourceCodeLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web page source tool: a fetched page opens in the text editor; bad input and empty replies are refused. */
@RunWith(RobolectricTestRunner.class)
public class SourceCodeActivityTest {

    /** Job: the fetched HTML of the page is handed to the text editor. */
    @Test
    public void theFetchedSourceOpensInTheTextEditor() {
        SourceCodeActivity activity = Robolectric.buildActivity(SourceCodeActivity.class).setup().get();
        new SourceCodeLoader(activity, "<html><body>hi</body></html>", 1).run();

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elderex.toolbox.functions.TextEditor.TextEditorActivity", editor.getComponent().getClassName());
        assertEquals("<html><body>hi</body></html>", editor.getStringExtra("text"));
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
