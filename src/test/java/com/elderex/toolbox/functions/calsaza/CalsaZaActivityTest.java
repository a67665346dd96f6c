package com.elderex.toolbox.functions.calsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.calsaza.CalsaZaCallback;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The random "Ruozhiba" question: the server's question and answer are shown and can be copied and shared. */
@RunWith(RobolectricTestRunner.class)
public class CalsaZaActivityTest {

    private static Response reply(String body) {
        return new Response.Builder().request(new Request.Builder().url("https://api.service.example/api9/ruozhiba/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** A question arrives on opening, the next one on the button; both parts are shown, the copy button puts them on the clipboard and the toolbar's 分享 in a chooser. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheQuestionAndCopiesIt() throws Exception {
        CalsaZaActivity activity = Robolectric.buildActivity(CalsaZaActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> activity.binding.subtitleText.getText().toString().endsWith("？")));
        String first = activity.binding.subtitleText.getText().toString();
        activity.binding.secondaryButton.performClick();
        assertTrue(ScreenReader.await(() -> !first.equals(activity.binding.subtitleText.getText().toString())
                && activity.binding.subtitleText.getText().toString().endsWith("？")));
        String question = activity.binding.subtitleText.getText().toString();
        String answer = activity.binding.titleText.getText().toString();
        assertTrue(answer.endsWith("。"));
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());

        activity.binding.actionButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("问题：" + question + "\n\n回答：" + answer, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(clipboard.getPrimaryClip().getItemAt(0).getText().toString(), ScreenReader.sharedText(ScreenReader.share(activity, activity.binding.toolbar)));
    }

    /**
     * A reply with another code shows the server's message and stops the progress bar, and what was shown stays to be
     * copied. The question needs no input, so the stand-in has nothing to refuse: this reply is handed to the handler
     * after the opening question arrived.
     */
    @Test
    public void aRefusedReplyShowsItsMessage() throws Exception {
        CalsaZaActivity activity = Robolectric.buildActivity(CalsaZaActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> activity.binding.subtitleText.getText().toString().endsWith("？")));
        String question = activity.binding.subtitleText.getText().toString();

        new CalsaZaCallback(activity).onResponse(reply("{\"code\":500,\"msg\":\"服务繁忙\"}"));
        assertEquals("服务繁忙", toast());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());

        activity.binding.actionButton.performClick();
        assertEquals("已复制到剪贴板", toast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("问题：" + question));
    }
}
