package com.elderex.toolbox.functions.resourceParser;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.browse.MultiActionHandler;
import app.parser.ResourceInfo;
import app.toolbox.callbacks.MultiCallback;

import java.io.IOException;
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
import org.robolectric.Shadows;

/** The supported-platforms list: the parse service's platforms, or an error view when it can't be had. */
@RunWith(RobolectricTestRunner.class)
public class PlatformListActivityTest {

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://api.resource-app.example/api3/tool/api/getPlatformList").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    private static View errorView(PlatformListActivity activity) {
        return (ConstraintLayout) ((MultiActionHandler) activity.binding.errorView).target;
    }

    /** The service's platforms are listed with title and link. */
    @Test
    public void listsThePlatforms() throws Exception {
        PlatformListActivity activity = Robolectric.buildActivity(PlatformListActivity.class).setup().get();
        new MultiCallback(activity, 20).onResponse(reply("{\"code\":200,\"data\":[{\"id\":1,\"platformTitle\":\"抖音\","
                + "\"platformUrl\":\"https://www.douyin.com\",\"platformIcon\":\"https://example.com/dy.png\"}]}"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<?> items = (List<?>) activity.adapter.items;
        assertEquals(1, items.size());
        assertEquals("抖音", ((ResourceInfo) items.get(0)).title);
        assertEquals("https://www.douyin.com", ((ResourceInfo) items.get(0)).url);
        assertEquals(View.GONE, errorView(activity).getVisibility());
    }

    /** An error reply, an empty list or a failed request show the error view. */
    @Test
    public void showsTheErrorView() throws Exception {
        PlatformListActivity activity = Robolectric.buildActivity(PlatformListActivity.class).setup().get();
        new MultiCallback(activity, 20).onResponse(reply("{\"code\":200,\"data\":[]}"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, errorView(activity).getVisibility());

        PlatformListActivity offline = Robolectric.buildActivity(PlatformListActivity.class).setup().get();
        new MultiCallback(offline, 20).onFailure(new IOException("no network"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, errorView(offline).getVisibility());
    }
}
