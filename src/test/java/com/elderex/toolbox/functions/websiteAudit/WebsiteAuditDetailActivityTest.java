package com.elderex.toolbox.functions.websiteAudit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.adapter.ActionHandler;

import com.elderex.toolbox.database.Website;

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

/** Website moderation detail: the submitted site is shown for review; an accepted audit closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteAuditDetailActivityTest {

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json")))
                .build();
    }

    /** The site's address, title, type and sub-type are shown; the server's acceptance closes the screen. */
    @Test
    public void showsTheSiteAndClosesWhenAccepted() {
        Website site = new Website();
        site.setWebsiteID("42");
        site.setWebsiteURL("https://example.org");
        site.setWebsiteTitle("示例站");
        site.setWebsiteType("工具");
        site.setWebsiteSubType("在线");
        WebsiteAuditDetailActivity activity = Robolectric.buildActivity(WebsiteAuditDetailActivity.class,
                new Intent().putExtra("website", site)).setup().get();
        assertEquals("https://example.org", ((TextView) activity.binding.urlInput).getText().toString());
        assertEquals("示例站", ((TextView) activity.binding.titleInput).getText().toString());
        assertEquals("工具", ((TextView) activity.binding.typeChip).getText().toString());
        assertEquals(View.VISIBLE, ((View) activity.binding.subTypeChip).getVisibility());

        new ActionHandler(1, 0, activity).onResponse(reply("{\"code\":200}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("操作成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
        assertTrue(activity.isFinishing());
    }

    /** Opened without a site, the screen closes at once. */
    @Test
    public void withoutASiteItCloses() {
        WebsiteAuditDetailActivity activity = Robolectric.buildActivity(WebsiteAuditDetailActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
