package com.elderex.toolbox.functions.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.avatar.AvatarListCallback;

import com.elderex.toolbox.entity.avatar.Avatar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import http.HttpClient;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The avatar list: one category's avatars, a page of 24 at a time, from the avatar service. */
@RunWith(RobolectricTestRunner.class)
public class AvatarListActivityTest {

    private static AvatarListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AvatarListActivity.class)
                .putExtra("categoryId", "c7").putExtra("categoryName", "情侣");
        return Robolectric.buildActivity(AvatarListActivity.class, intent).setup().get();
    }

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://service.avatar.adesk.com/v1/avatar/avatar").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString();
    }

    /** A short page is shown and ends the paging. */
    @Test
    public void showsAPageOfAvatars() {
        AvatarListActivity activity = open();
        new AvatarListCallback(activity, false).onResponse(reply("{\"code\":0,\"res\":{\"avatar\":["
                + "{\"name\":\"a\",\"thumb\":\"https://example.com/a.jpg\"},{\"name\":\"b\",\"thumb\":\"https://example.com/b.jpg\"}]}}"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.avatars.size());
        assertEquals("https://example.com/a.jpg", ((Avatar) activity.avatars.get(0)).getThumb());
        assertEquals(1, activity.page);
        assertFalse(activity.hasMore);
    }

    /** An error code or a failed request shows the status text and a message. */
    @Test
    public void showsTheErrorState() {
        AvatarListActivity activity = open();
        new AvatarListCallback(activity, false).onResponse(reply("{\"code\":1}"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取头像失败", toast());
        assertEquals(View.VISIBLE, activity.binding.statusText.getVisibility());

        AvatarListActivity offline = open();
        new AvatarListCallback(offline, false).onFailure(new IOException("no network"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络请求失败", toast());
    }

    /** After a failed load, pulling the list down loads the first page again half a second later. */
    @Test
    public void pullingDownLoadsAgain() throws Exception {
        AvatarListActivity activity = open();
        while (HttpClient.getInstance().client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.loading);
        assertEquals(View.VISIBLE, activity.binding.statusText.getVisibility());

        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.binding.refreshLayout)).onRefresh();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(activity.loading);
        // Only the reload itself runs, before the outcome of its request (no network here) can come back.
        Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(activity.loading);
        assertEquals(0, activity.page);
        assertEquals(View.GONE, activity.binding.statusText.getVisibility());
    }

    /** Without a category the screen closes. */
    @Test
    public void withoutCategoryCloses() {
        assertTrue(Robolectric.buildActivity(AvatarListActivity.class).setup().get().isFinishing());
    }
}
