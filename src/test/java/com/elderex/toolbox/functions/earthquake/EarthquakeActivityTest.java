package com.elderex.toolbox.functions.earthquake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.toolbox.callbacks.MultiCallback;

import com.google.android.material.tabs.TabLayout;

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

import weather.QuickEarthquakeFragment;
import weather.SearchKeywordEntry;

/** 地震预警: earthquake reports in two tabs, quick reports and formal measurements. */
@RunWith(RobolectricTestRunner.class)
public class EarthquakeActivityTest {

    /** The tabs are shown in order, each with its page. */
    @Test
    public void showsTheTabsInOrder() {
        EarthquakeActivity activity = Robolectric.buildActivity(EarthquakeActivity.class).setup().get();

        TabLayout tabs = activity.binding.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("震情速报", tabs.getTabAt(0).getText().toString());
        assertEquals("正式测定", tabs.getTabAt(1).getText().toString());
        assertEquals(2, activity.binding.viewPager.getAdapter().getItemCount());
    }

    /** The quick-report tab lists each quake with its magnitude, place and depth. */
    @Test
    public void theQuickReportTabListsTheQuakes() throws Exception {
        EarthquakeActivity activity = Robolectric.buildActivity(EarthquakeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (HttpClient.getInstance().client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        QuickEarthquakeFragment quick = (QuickEarthquakeFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");

        new MultiCallback(quick, 25).onResponse(new Response.Builder()
                .request(new Request.Builder().url("https://cn.apihz.cn/api/tianqi/dizhensu.php").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"code\":200,\"data\":[{\"leve\":\"4.8\",\"addtime\":\"2026-12-15 08:00:00\","
                        + "\"weidu\":\"30.1\",\"jingdu\":\"103.2\",\"shendu\":\"10\",\"weizhi\":\"四川雅安\"}]}",
                        MediaType.get("application/json"))).build());
        assertEquals(1, quick.items.size());
        SearchKeywordEntry quake = (SearchKeywordEntry) quick.items.get(0);
        assertEquals("4.8级地震 四川雅安", quake.keyword);
        assertEquals("10", quake.depth);
    }
}
