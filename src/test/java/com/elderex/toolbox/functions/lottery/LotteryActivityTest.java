package com.elderex.toolbox.functions.lottery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.eventbus.RequestCallback;
import app.lottery.LotteryResult;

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

/** 彩票开奖查询: the latest draws of the chosen lottery with their issue, numbers and date. */
@RunWith(RobolectricTestRunner.class)
public class LotteryActivityTest {

    /** The draws of the reply replace the list. */
    @Test
    public void listsTheLatestDraws() throws Exception {
        LotteryActivity activity = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        while (HttpClient.getInstance().client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        RequestCallback callback = new RequestCallback();
        callback.owner = activity;
        callback.onResponse(new Response.Builder()
                .request(new Request.Builder().url("https://api.service.example/api9/lottery/?get=ssq").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"data\":[{\"issue\":\"2026145\",\"redBalls\":\"01,05,12,18,23,30\",\"blueBalls\":\"09\","
                        + "\"date\":\"2026-12-13\",\"prize\":\"500万\"},{\"issue\":\"2026144\",\"redBalls\":\"02,06,11,19,24,31\","
                        + "\"blueBalls\":\"10\",\"date\":\"2026-12-11\",\"prize\":\"600万\"}]}", MediaType.get("application/json"))).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.results.size());
        assertEquals("2026145", ((LotteryResult) activity.results.get(0)).issue);
        assertEquals("09", ((LotteryResult) activity.results.get(0)).blueBalls);
        assertEquals(2, ((RecyclerView) activity.binding.tertiary).getAdapter().getItemCount());
    }
}
