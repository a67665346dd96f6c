package com.elderex.toolbox.functions.calsaza;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.calsaza.CalsaZaCallback;

import com.elderex.toolbox.R;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The random "Ruozhiba" question: the server's question and answer are shown and can be copied. */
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

    /** A question arrives, both parts are shown, and the copy button puts them on the clipboard. */
    @Test
    public void showsTheQuestionAndCopiesIt() throws Exception {
        CalsaZaActivity activity = Robolectric.buildActivity(CalsaZaActivity.class).setup().get();

        new CalsaZaCallback(activity).onResponse(reply("{\"code\":200,\"data\":{\"instruction\":\"为什么鱼不会淹死？\",\"output\":\"因为会游泳。\"}}"));
        assertEquals("为什么鱼不会淹死？", activity.binding.subtitleText.getText().toString());
        assertEquals("因为会游泳。", activity.binding.titleText.getText().toString());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());

        activity.binding.actionButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("问题：为什么鱼不会淹死？\n\n回答：因为会游泳。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A reply with another code shows the server's message and stops the progress bar; nothing is there to copy. */
    @Test
    public void aRefusedReplyShowsItsMessage() throws Exception {
        CalsaZaActivity activity = Robolectric.buildActivity(CalsaZaActivity.class).setup().get();

        new CalsaZaCallback(activity).onResponse(reply("{\"code\":500,\"msg\":\"服务繁忙\"}"));
        assertEquals("服务繁忙", toast());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());

        activity.binding.actionButton.performClick();
        assertEquals("没有内容可复制", toast());
    }
}
