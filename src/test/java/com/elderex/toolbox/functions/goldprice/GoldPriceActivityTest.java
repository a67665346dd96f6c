package com.elderex.toolbox.functions.goldprice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks4.CallbackAdapter;
import app.goldprice.GoldPriceItem;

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

/** 今日黄金价格: today's gold and silver prices are listed. */
@RunWith(RobolectricTestRunner.class)
public class GoldPriceActivityTest {

    /** Each price of the reply becomes a row with its name, price and range. */
    @Test
    public void listsTheDaysPrices() throws Exception {
        GoldPriceActivity activity = Robolectric.buildActivity(GoldPriceActivity.class).setup().get();
        while (HttpClient.getInstance().client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        new CallbackAdapter(activity, 15).onResponse(new Response.Builder()
                .request(new Request.Builder().url("https://api.service.example/api9/goldprice/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"code\":200,\"data\":[{\"id\":\"1\",\"dir\":\"sh\",\"title\":\"黄金T+D\",\"price\":\"612.30\","
                        + "\"changepercent\":\"+0.5%\",\"maxprice\":\"615.00\",\"minprice\":\"608.10\",\"openingprice\":\"609.00\","
                        + "\"lastclosingprice\":\"609.20\",\"date\":\"2026-12-15\"}]}", MediaType.get("application/json"))).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) activity.binding.secondary).getAdapter().getItemCount());
        assertEquals("612.30", ((GoldPriceItem) activity.items.get(0)).price);
        assertEquals(View.GONE, ((View) activity.binding.primary).getVisibility());
    }
}
