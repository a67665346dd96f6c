package com.elderex.toolbox.functions.news60s;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.browse.MultiActionHandler;
import app.cache2.CallbackDispatcher;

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

import java.io.IOException;

/** The 60-second brief: the day's reply becomes a dated, numbered list that can be read aloud. */
@RunWith(RobolectricTestRunner.class)
public class News60sActivityTest {

    private static Response reply(String body) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://api.newsfeed.example/api3/tool/api/getMorningPaper").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    /** The job: the brief's date and items are shown, and read out with their numbers. */
    @Test
    public void theBriefIsListedAndReadAloud() throws IOException {
        News60sActivity activity = Robolectric.buildActivity(News60sActivity.class).setup().get();
        new CallbackDispatcher(activity, 20).onResponse(null, reply("{\"code\":200,\"data\":{\"date\":\"2026-12-15\","
                + "\"image\":\"https://img.example/60s.png\",\"head_image\":\"https://img.example/h.png\",\"weiyu\":\"w\","
                + "\"news\":[\"第一条\",\"第二条\"]}}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2026-12-15", ((TextView) activity.binding.emailInput).getText().toString());
        assertEquals(2, ((java.util.List<?>) activity.adapter.items).size());
        assertEquals("https://img.example/60s.png", activity.imageUrl);

        shadowOf(activity).clickMenuItem(R.id.toggleSpeak);
        assertEquals("60秒读懂世界，第1条，第一条，第2条，第二条，", shadowOf(activity.tts).getLastSpokenText());
    }

    @Test
    public void aReplyMissingItsFieldsShowsTheErrorState() throws IOException {
        News60sActivity activity = Robolectric.buildActivity(News60sActivity.class).setup().get();
        new CallbackDispatcher(activity, 20).onResponse(null, reply("{\"code\":200,\"data\":{\"date\":\"2026-12-15\"}}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((ConstraintLayout) ((MultiActionHandler) activity.binding.nameInput).target).getVisibility());
        assertEquals(0, ((java.util.List<?>) activity.adapter.items).size());
    }
}
