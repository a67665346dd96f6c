package com.elderex.toolbox.functions.taltario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.cache2.ActionCallback;
import app.taltario.TaltaRioFragment;

import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** 金价历史: gold price history in two tabs (Shanghai and London gold), each a chart over a chosen period. */
@RunWith(RobolectricTestRunner.class)
public class TaltaRioActivityTest {

    /** The tabs are shown in order, each with its page. */
    @Test
    public void showsTheTabsInOrder() {
        TaltaRioActivity activity = Robolectric.buildActivity(TaltaRioActivity.class).setup().get();

        TabLayout tabs = activity.binding.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("沪金", tabs.getTabAt(0).getText().toString());
        assertEquals("伦敦金", tabs.getTabAt(1).getText().toString());
        assertEquals(2, activity.binding.viewPager.getAdapter().getItemCount());
    }

    /** The job: a reply of prices, newest first, gives the latest, high and low price and one row a day with its date and price. */
    @Test
    public void theReplyFillsPricesAndRows() throws IOException {
        TaltaRioFragment page = replyTo("{\"code\":200,\"data\":[{\"date\":\"2026-12-15\",\"price\":612.5},{\"date\":\"2026-12-14\",\"price\":630},{\"date\":\"2026-12-13\",\"price\":600}]}");

        assertEquals("612.50", page.binding.currentPriceText.getText().toString());
        assertEquals("630.00", page.binding.highPriceText.getText().toString());
        assertEquals("600.00", page.binding.lowPriceText.getText().toString());
        assertEquals(3, page.adapter.getItemCount());
        String rows = ScreenReader.textOf(page.binding.recordList);
        assertTrue(rows, rows.contains("12-15\n") && rows.contains("612.50\n"));
        assertEquals(View.VISIBLE, page.binding.historyList.getVisibility());
    }

    private static TaltaRioFragment replyTo(String json) throws IOException {
        TaltaRioActivity activity = Robolectric.buildActivity(TaltaRioActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TaltaRioFragment page = (TaltaRioFragment) activity.items.get(0);
        new ActionCallback(page, 14).onResponse(null, new Response.Builder()
                .request(new Request.Builder().url("https://api.pricefeed.example/api9/gold/price/list").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build());
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
