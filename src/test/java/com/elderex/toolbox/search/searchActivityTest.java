package com.elderex.toolbox.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import callbacks.ResponseDispatcher;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.database.history_search;
import com.elderex.toolbox.setting.policyActivity;
import com.tencent.mmkv.MMKV;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tool and website search: recent searches on open, the server's matching websites added to the results. */
@RunWith(RobolectricTestRunner.class)
public class searchActivityTest {

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json")))
                .build();
    }

    /** Stored searches are listed newest first under the 最近搜索 heading. */
    @Test
    public void recentSearchesAreListedNewestFirst() {
        MMKV.defaultMMKV().encode("policy", 1);
        LitePal.deleteAll(history_search.class);
        new history_search("二维码", 1000L).save();
        new history_search("计算器", 2000L).save();
        searchActivity activity = Robolectric.buildActivity(searchActivity.class).setup().get();
        assertEquals(3, activity.historyItems.size());
        assertEquals("最近搜索", activity.historyItems.get(0).text);
        assertEquals("计算器", activity.historyItems.get(1).text);
        assertEquals("二维码", activity.historyItems.get(2).text);
    }

    /** Typing shows the toolbar's clear item; the website search reply's sites join the results. */
    @Test
    public void matchingWebsitesJoinTheResults() throws Exception {
        MMKV.defaultMMKV().encode("policy", 1);
        searchActivity activity = Robolectric.buildActivity(searchActivity.class).setup().get();
        ((EditText) activity.binding.primary).setText("示");
        assertTrue(((Toolbar) activity.binding.cache).getMenu().findItem(R.id.action_clear).isVisible());
        new ResponseDispatcher(activity, 27).handleResponseBody(reply("{\"code\":200,\"data\":[{\"websiteTitle\":\"示例\",\"websiteUrl\":\"https://example.org\","
                + "\"websiteIcon\":\"\",\"websiteId\":\"7\",\"websiteSubType\":\"工具\",\"websiteType\":\"常用\",\"userIcon\":\"\",\"userName\":\"a\"}]}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.matchedFunctions.size());
        Object site = activity.matchedFunctions.get(0);
        assertTrue(site instanceof Website);
        assertEquals("示例", ((Website) site).getWebsiteTitle());
    }

    /** Without the policy consent the search opens the policy screen instead. */
    @Test
    public void searchNeedsThePolicyConsent() {
        searchActivity activity = Robolectric.buildActivity(searchActivity.class).setup().get();
        assertEquals(policyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The reply reaches the search's own handler when OkHttp hands it to the dispatcher the screen passes. */
    @Test
    public void theWebsiteReplyReachesTheSearch() throws Exception {
        MMKV.defaultMMKV().encode("policy", 1);
        searchActivity activity = Robolectric.buildActivity(searchActivity.class).setup().get();
        new ResponseDispatcher(activity, 27).onResponse(null, reply("{\"code\":200,\"data\":[{\"websiteTitle\":\"示例\",\"websiteUrl\":\"https://example.org\","
                + "\"websiteIcon\":\"\",\"websiteId\":\"7\",\"websiteSubType\":\"工具\",\"websiteType\":\"常用\",\"userIcon\":\"\",\"userName\":\"a\"}]}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.matchedFunctions.size());
    }
}
