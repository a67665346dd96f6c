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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 恋爱话术: what the other person said gives a suggested reply. */
@RunWith(RobolectricTestRunner.class)
public class LoveQuotesActivityTest {

    /** The typed message is sent and the suggested reply is shown under it. */
    @Test
    public void suggestsAReply() throws Exception {
        LoveQuotesActivity activity = Robolectric.buildActivity(LoveQuotesActivity.class).setup().get();
        activity.binding.input.setText("在干嘛");
        activity.binding.nextButton.performClick();
        while (HttpClient.getInstance().client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        new ActionCallback(activity, 1).onResponse(new Response.Builder()
                .request(new Request.Builder().url("https://api.quotes.example/api9/love/?question=").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"code\":200,\"question\":\"在干嘛\",\"answer\":\"在想你呀\"}", MediaType.get("application/json"))).build());
        assertEquals("对方说：在干嘛", activity.binding.questionText.getText().toString());
        assertEquals("你可以回复：在想你呀", activity.binding.answerText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.resultLayout.getVisibility());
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
