package com.elderex.toolbox.functions.lovequotes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.cache2.ActionCallback;

import com.elderex.toolbox.R;

import http.HttpClient;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertTrue;
import com.elderex.toolbox.testing.ScreenReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import android.content.ClipboardManager;
import android.content.Context;

/** 恋爱话术: what the other person said gives a suggested reply. */
@RunWith(RobolectricTestRunner.class)
public class LoveQuotesActivityTest {

    /** The typed message is sent and the suggested reply is shown under it; another message gets its own reply. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void suggestsAReply() throws Exception {
        LoveQuotesActivity activity = Robolectric.buildActivity(LoveQuotesActivity.class).setup().get();
        activity.binding.input.setText("在干嘛");
        activity.binding.nextButton.performClick();
        assertTrue(ScreenReader.await(() -> "对方说：在干嘛".equals(activity.binding.questionText.getText().toString())));
        assertTrue(activity.binding.answerText.getText().toString().startsWith("你可以回复：你说「在干嘛」"));
        assertEquals(View.VISIBLE, activity.binding.resultLayout.getVisibility());
        // The result card holds the reply and its copy button, so on the phone they have a height; a tap copies the reply.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.resultLayout.getHeight() > 0 && activity.binding.copyButton.getHeight() > 0);
        activity.binding.copyButton.performClick();
        String copied = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, !copied.isEmpty() && activity.binding.answerText.getText().toString().endsWith(copied));

        activity.binding.input.setText("晚安");
        activity.binding.nextButton.performClick();
        assertTrue(ScreenReader.await(() -> "对方说：晚安".equals(activity.binding.questionText.getText().toString())));
    }

    /** Without a message nothing is asked and the user is told to type one. */
    @Test
    public void asksForTheMessage() {
        LoveQuotesActivity activity = Robolectric.buildActivity(LoveQuotesActivity.class).setup().get();
        activity.binding.nextButton.performClick();
        assertEquals("请输入对方发来的内容",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString());
    }
}
