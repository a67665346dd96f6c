package com.elderex.toolbox.functions.calendar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.cache2.ActionCallback;
import calendar.CalendarDayInfo;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;

/** The shichen screen: a day's twelve double hours with what suits and what to avoid, from the almanac service. */
@RunWith(RobolectricTestRunner.class)
public class ShichenActivityTest {

    private static final String[] CODES = {"zi", "chou", "yin", "mao", "chen", "si", "wu", "wei", "shen", "you", "xu", "hai"};

    private static ShichenActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShichenActivity.class)
                .putExtra("year", 2024).putExtra("month", 2).putExtra("day", 5);
        return Robolectric.buildActivity(ShichenActivity.class, intent).setup().get();
    }

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://cn.apihz.cn/api/time/getzddayh.php").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    /** The reply's twelve entries are listed in order, with the | separators turned into spaces. */
    @Test
    public void listsTheTwelveDoubleHours() throws Exception {
        ShichenActivity activity = open();
        assertEquals("2024年03月05日", ((TextView) activity.binding.tertiary).getText().toString());
        JSONObject json = new JSONObject();
        for (String code : CODES) {
            json.put(code + "0", code).put(code + "1", "甲子").put(code + "2", "吉").put(code + "3", "23:00-00:59")
                    .put(code + "4", "祭祀|出行").put(code + "5", "动土");
        }
        new ActionCallback(activity, 12).onResponse(reply(json.toString()));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, activity.items.size());
        CalendarDayInfo first = (CalendarDayInfo) activity.items.get(0);
        assertEquals("zi时", first.dateValue);
        assertEquals("祭祀 出行", first.yiValue);
        assertEquals("hai时", ((CalendarDayInfo) activity.items.get(11)).dateValue);
    }

    /** A reply without the entries is reported as a parse failure. */
    @Test
    public void replyWithoutEntriesIsAParseFailure() throws Exception {
        ShichenActivity activity = open();
        new ActionCallback(activity, 12).onResponse(reply("{\"code\":400,\"msg\":\"参数错误\"}"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数据解析失败", ShadowToast.getTextOfLatestToast());
    }

    /** The arrows move the day back and forward. */
    @Test
    public void arrowsMoveTheDay() {
        ShichenActivity activity = open();
        ((View) activity.binding.secondary).performClick();
        assertEquals("2024年03月04日", ((TextView) activity.binding.tertiary).getText().toString());
        ((View) activity.binding.primary).performClick();
        ((View) activity.binding.primary).performClick();
        assertEquals("2024年03月06日", ((TextView) activity.binding.tertiary).getText().toString());
    }
}
