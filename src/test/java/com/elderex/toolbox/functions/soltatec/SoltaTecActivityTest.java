package com.elderex.toolbox.functions.soltatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.soltatec.SoltaTecCallback;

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

/** 脑筋急转弯: a random riddle with its answer, which can be copied and shared. */
@RunWith(RobolectricTestRunner.class)
public class SoltaTecActivityTest {

    private static Response reply(String body) {
        return new Response.Builder().request(new Request.Builder().url("https://api.magicalbox.cn/api9/brainteasers/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** A riddle arrives on opening, riddle and answer are shown, the copy button puts them on the clipboard and the toolbar's 分享 in a chooser. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheQuestionAndCopiesIt() throws Exception {
        SoltaTecActivity activity = Robolectric.buildActivity(SoltaTecActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> activity.binding.subtitleText.getText().toString().startsWith("一根绳子剪")));
        String question = activity.binding.subtitleText.getText().toString();
        String answer = activity.binding.titleText.getText().toString();
        assertTrue(answer, answer.endsWith("段"));
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());

        activity.binding.actionButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("问题：" + question + "\n\n答案：" + answer, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(clipboard.getPrimaryClip().getItemAt(0).getText().toString(), ScreenReader.sharedText(ScreenReader.share(activity, activity.binding.toolbar)));

        activity.binding.secondaryButton.performClick();
        assertTrue(ScreenReader.await(() -> !question.equals(activity.binding.subtitleText.getText().toString())));
    }

    /**
     * A reply with another code shows the server's message, stops the progress bar and leaves the riddle shown. The
     * request takes no input the server could refuse, so the refusal is handed to the screen's callback.
     */
    @Test
    public void aRefusedReplyShowsItsMessage() throws Exception {
        SoltaTecActivity activity = Robolectric.buildActivity(SoltaTecActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> activity.binding.subtitleText.getText().length() > 0));
        String question = activity.binding.subtitleText.getText().toString();

        new SoltaTecCallback(activity).onResponse(reply("{\"code\":500,\"msg\":\"服务繁忙\"}"));
        assertEquals("服务繁忙", toast());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        assertEquals(question, activity.binding.subtitleText.getText().toString());
    }
}
