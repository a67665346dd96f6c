package com.elderex.toolbox.functions.oilprice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.dispatch3.ActionHandler;

import com.tencent.mmkv.MMKV;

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

/** National fuel prices: a province's prices from the service's reply, shown on the result card. */
@RunWith(RobolectricTestRunner.class)
public class OilPriceActivityTest {

    /** Starts with no province chosen, so no request leaves the test. */
    private static OilPriceActivity start() {
        MMKV.defaultMMKV().encode("last_selected_province", "");
        return Robolectric.buildActivity(OilPriceActivity.class).setup().get();
    }

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json")))
                .build();
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString();
    }

    /** A reply with code 200 fills the price lines and shows the card. */
    @Test
    public void theReplysPricesAreShown() throws Exception {
        OilPriceActivity activity = start();
        new ActionHandler(activity, 23).onResponse(reply("{\"code\":200,\"result\":{\"prov\":\"浙江\",\"p0\":\"7.60\","
                + "\"p89\":\"7.21\",\"p92\":\"7.72\",\"p95\":\"8.22\",\"p98\":\"9.00\",\"time\":\"2024-06-01\"}}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("省份：浙江", activity.binding.provinceText.getText().toString());
        assertEquals("92号汽油：7.72元/升", activity.binding.gasoline92Text.getText().toString());
        assertEquals("更新时间：2024-06-01", ((TextView) activity.binding.updateTimeText).getText().toString());
        assertEquals(View.VISIBLE, ((View) activity.binding.resultCard).getVisibility());
        assertEquals("浙江", activity.province);
    }

    /** No province asks for one; copying before any prices arrive is refused; an error reply shows its message. */
    @Test
    public void errorPaths() throws Exception {
        OilPriceActivity activity = start();
        assertEquals("请选择省份", toastText());
        activity.binding.copyButton.performClick();
        assertEquals("没有内容可复制", toastText());
        new ActionHandler(activity, 23).onResponse(reply("{\"code\":250,\"msg\":\"数据返回为空\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数据返回为空", toastText());
    }
}
