package com.elderex.toolbox.functions.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.wallpaper.WallpaperDetailCallback;

import com.elderex.toolbox.entity.wallpaper.Wallpaper;

import java.io.IOException;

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

/** The wallpaper category grid: one category's wallpapers from the wallpaper service, page by page. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailActivityTest {

    private static WallpaperDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity.class)
                .putExtra("categoryId", "4e4d610cdf714d2966000000").putExtra("categoryName", "风景");
        return Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
    }

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://service.picasso.adesk.com/v1/vertical/category/x/vertical").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    /** The reply's wallpapers are shown and the next page skips past them. */
    @Test
    public void showsTheWallpapers() {
        WallpaperDetailActivity activity = open();
        new WallpaperDetailCallback(activity, false).onResponse(reply("{\"res\":{\"vertical\":["
                + "{\"id\":\"1\",\"thumb\":\"https://example.com/1.jpg\"},{\"id\":\"2\",\"thumb\":\"https://example.com/2.jpg\"}]}}"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.items.size());
        assertEquals("https://example.com/2.jpg", ((Wallpaper) activity.items.get(1)).getThumb());
        assertEquals(2, activity.page);
    }

    /** A failed request leaves the grid empty with the status text shown and no further pages. */
    @Test
    public void failedRequestShowsTheStatus() {
        WallpaperDetailActivity activity = open();
        new WallpaperDetailCallback(activity, false).onFailure(new IOException("no network"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.statusText.getVisibility());
        assertFalse(activity.hasMore);
    }
}
