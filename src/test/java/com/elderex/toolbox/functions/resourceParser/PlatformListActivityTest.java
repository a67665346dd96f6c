package com.elderex.toolbox.functions.resourceParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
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

import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.testing.ScreenReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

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

    /** The platforms the parser supports are listed on opening, with title and link. */
    @Test
    public void listsThePlatforms() throws Exception {
        PlatformListActivity activity = Robolectric.buildActivity(PlatformListActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> ((List<?>) activity.adapter.items).size() == 8));
        List<?> items = (List<?>) activity.adapter.items;
        assertEquals("抖音", ((ResourceInfo) items.get(0)).title);
        assertEquals("https://www.douyin.com", ((ResourceInfo) items.get(0)).url);
        assertEquals(View.GONE, errorView(activity).getVisibility());

        // A tapped platform opens its site in the browser.
        View row = ScreenReader.find(activity.getWindow().getDecorView(), "抖音");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        android.content.Intent browse = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals("https://www.douyin.com", browse.getStringExtra("url"));
    }

    /** An empty list or a failed request show the error view (handed on: the request has no input to refuse). */
    @Test
    public void showsTheErrorView() throws Exception {
        PlatformListActivity activity = Robolectric.buildActivity(PlatformListActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> !((List<?>) activity.adapter.items).isEmpty()));
        new MultiCallback(activity, 20).onResponse(reply("{\"code\":200,\"data\":[]}"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, errorView(activity).getVisibility());

        PlatformListActivity offline = Robolectric.buildActivity(PlatformListActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> !((List<?>) offline.adapter.items).isEmpty()));
        new MultiCallback(offline, 20).onFailure(new IOException("no network"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, errorView(offline).getVisibility());
    }

    /** 说明 on the toolbar opens the help page in the in-app browser. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void helpOpensTheHelpPage() {
        PlatformListActivity activity = Robolectric.buildActivity(PlatformListActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent opened = ScreenReader.press(activity, (Toolbar) activity.binding.toolbar, "说明");
        assertEquals(urlBrowseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.sample-docs.example/docs/toolbox/videohelp/", opened.getStringExtra("url"));
    }
}
