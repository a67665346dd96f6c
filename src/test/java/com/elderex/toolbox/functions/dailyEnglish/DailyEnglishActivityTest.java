package com.elderex.toolbox.functions.dailyEnglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.dispatch7.MultiActionHandler;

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

/** 每日英语: today's English sentence with its translation and author. */
@RunWith(RobolectricTestRunner.class)
public class DailyEnglishActivityTest {

    private static Response reply(String body) {
        return new Response.Builder().request(new Request.Builder().url("https://apiv3.shanbay.com/weapps/dailyquote/quote").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    /** Lets the screen's own request (no network here) end and its outcome reach the screen. */
    private static void settle() throws InterruptedException {
        while (HttpClient.getInstance().client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The quote, its translation and its author are shown. */
    @Test
    public void showsTheQuoteOfTheDay() throws Exception {
        DailyEnglishActivity activity = Robolectric.buildActivity(DailyEnglishActivity.class).setup().get();
        settle();

        new MultiActionHandler(activity, 6).onResponse(reply(
                "{\"content\":\"Stay hungry, stay foolish.\",\"translation\":\"求知若饥，虚心若愚。\",\"author\":\"Steve Jobs\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stay hungry, stay foolish.", ((TextView) activity.binding.tertiary).getText().toString());
        assertEquals("求知若饥，虚心若愚。", ((TextView) activity.binding.listing).getText().toString());
        assertEquals("Steve Jobs", ((TextView) activity.binding.cache).getText().toString());
    }

    /** Without a reply (no network here) the error panel and the reason are shown. */
    @Test
    public void aFailedLoadShowsTheErrorPanel() throws Exception {
        DailyEnglishActivity activity = Robolectric.buildActivity(DailyEnglishActivity.class).setup().get();
        settle();

        String toast = ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
        assertTrue(toast, toast.startsWith("网络请求失败："));
        assertEquals(View.VISIBLE, ((View) ((app.browse.MultiActionHandler) activity.binding.secondary).target).getVisibility());
    }
}
