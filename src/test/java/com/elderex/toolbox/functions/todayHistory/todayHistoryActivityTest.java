package com.elderex.toolbox.functions.todayHistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.toolbox.upload.ToolboxCallbackHolder;

import com.elderex.toolbox.entity.JsonBean;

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

/** 历史今日: the day's events (births, deaths, events) from the server's tagged text are listed. */
@RunWith(RobolectricTestRunner.class)
public class todayHistoryActivityTest {

    /** Entries between the list tags, split on "%%%", become the list; a heading entry keeps only its title. */
    @Test
    public void listsTheEventsOfTheDay() throws Exception {
        todayHistoryActivity activity = Robolectric.buildActivity(todayHistoryActivity.class).setup().get();
        while (HttpClient.getInstance().client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        String body = "<hasPic>false<hasPic><list>{\"viewType\":3,\"title\":\"12月15日\",\"id\":1}%%%"
                + "{\"type\":\"birth\",\"year\":\"1832年\",\"cover\":false,\"title\":\"埃菲尔出生\",\"desc\":\"法国工程师\"}%%%<list>";
        new ToolboxCallbackHolder(activity, 23).onResponse(new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1:9090/days/apps/getHistory").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("text/plain"))).build());
        for (int i = 0; i < 500 && activity.binding.recyclerView.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.items.size());
        assertEquals("12月15日", ((JsonBean) activity.items.get(0)).getTitle());
        assertEquals("生辰", ((JsonBean) activity.items.get(1)).type_str);
        assertEquals(2, activity.binding.recyclerView.getAdapter().getItemCount());
    }
}
