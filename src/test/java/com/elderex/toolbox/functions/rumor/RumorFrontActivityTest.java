package com.elderex.toolbox.functions.rumor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.adapter.ResponseHandler;

import app.ui.handlers2.EntryInfo;

import com.elderex.toolbox.testing.ScreenReader;

import http.HttpClient;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 辟谣前线: refutations listed page by page. */
@RunWith(RobolectricTestRunner.class)
public class RumorFrontActivityTest {

    private static Response reply(String body) {
        return new Response.Builder().request(new Request.Builder().url("https://api.toolhub.example/api3/tool/api/getRefuteRumors?page=1").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    /** Lets the screen's own request end and its outcome reach the screen. */
    private static void settle() throws InterruptedException {
        while (HttpClient.getInstance().client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The refutations of the first page are listed with their tags stripped, and the next page is appended. */
    @Test
    public void listsTheRefutationsPageByPage() throws Exception {
        RumorFrontActivity activity = Robolectric.buildActivity(RumorFrontActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> ((List<?>) activity.dataHolder.items).size() == 10 && !activity.loading));
        List<?> items = (List<?>) activity.dataHolder.items;
        EntryInfo first = (EntryInfo) items.get(0);
        assertTrue(first.title, first.title.startsWith("辟谣第1期"));
        assertFalse(first.summary, first.summary.contains("<"));
        assertEquals(View.GONE, ((View) activity.binding.progressBar).getVisibility());
        // Each row is dated by its publishing day (the first is today's).
        String today = java.time.LocalDate.now().toString();
        assertTrue(ScreenReader.textOf(activity.getWindow().getDecorView()).contains("\n" + today + "\n"));

        activity.loadData(true);
        assertTrue(ScreenReader.await(() -> items.size() == 20 && !activity.loading));
        assertTrue(((EntryInfo) items.get(10)).title.startsWith("辟谣第11期"));
    }

    /** A refused page (a code other than 200; the app asks for no page the stand-in refuses) stops the spinner and shows the server's message. */
    @Test
    public void aRefusedPageShowsItsMessage() throws Exception {
        ScreenReader.forgetSnackbars();
        RumorFrontActivity activity = Robolectric.buildActivity(RumorFrontActivity.class).setup().get();
        settle();
        ScreenReader.forgetSnackbars();

        new ResponseHandler(activity, 20, false).onResponse(reply("{\"code\":500,\"msg\":\"服务繁忙\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.loading);
        assertEquals(View.GONE, ((View) activity.binding.progressBar).getVisibility());
        String shown = ScreenReader.textOf(((View) activity.binding.coordinator).getRootView());
        assertTrue(shown, shown.contains("获取失败：服务繁忙"));
    }
}
