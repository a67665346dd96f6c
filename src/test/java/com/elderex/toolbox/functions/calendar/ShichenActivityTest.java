package com.elderex.toolbox.functions.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache2.ActionCallback;
import calendar.CalendarDayInfo;

import com.elderex.toolbox.testing.ScreenReader;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;

/** The shichen screen: a day's twelve double hours with what suits and what to avoid, from the almanac service. */
@RunWith(RobolectricTestRunner.class)
public class ShichenActivityTest {

    /** Opens 2024-03-05, letting the day's reply, which fills the list on the request's own thread, in whole before the first frame. */
    private static ShichenActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShichenActivity.class)
                .putExtra("year", 2024).putExtra("month", 2).putExtra("day", 5);
        org.robolectric.android.controller.ActivityController<ShichenActivity> controller =
                Robolectric.buildActivity(ShichenActivity.class, intent).create();
        parsed(controller.get(), "壬子");
        return controller.start().postCreate(null).resume().visible().get();
    }

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://cn.apihz.cn/api/time/getzddayh.php").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    /** The almanac service's twelve double hours of the day are listed in order, each with its ganzhi; the arrow asks for the next day. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheTwelveDoubleHours() throws Exception {
        ShichenActivity activity = open();
        assertEquals("2024年03月05日", ((TextView) activity.binding.tertiary).getText().toString());
        assertTrue(parsed(activity, "壬子"));
        assertTrue(ScreenReader.await(() -> ((RecyclerView) activity.binding.listing).getChildCount() == 12));
        // the content shows the list sized to its twelve rows (it scrolls), and the 后一天 button its picture
        RecyclerView list = (RecyclerView) activity.binding.listing;
        ImageButton next = (ImageButton) activity.binding.primary;
        assertTrue(((View) activity.binding.holder).getHeight() > 0 && list.getChildCount() == 12 && list.getChildAt(11).getHeight() > 0);
        assertTrue(next.getHeight() > 0 && next.getDrawable() != null && "后一天".contentEquals(next.getContentDescription()));
        CalendarDayInfo first = (CalendarDayInfo) activity.items.get(0);
        assertEquals("子时", first.dateValue);
        // 2024-03-05 is a 戊辰 day: its 子 hour is 壬子
        assertEquals("壬子", first.lunarValue);
        assertEquals("23:00-00:59", first.ganzhiValue);
        assertEquals("亥时", ((CalendarDayInfo) activity.items.get(11)).dateValue);

        ((View) activity.binding.primary).performClick();
        // 2024-03-06 is a 己巳 day: its 子 hour is 甲子
        assertTrue(parsed(activity, "甲子"));
    }

    /**
     * Waits, running no frame of the list meanwhile, until the day's twelve double hours are in, the first with the
     * given ganzhi: the reply is parsed into the list on the request's own thread, so a layout during it would find
     * the list changing under it.
     */
    private static boolean parsed(ShichenActivity activity, String firstGanzhi) throws InterruptedException {
        for (int tries = 0; tries < 500; tries++) {
            try {
                if (activity.items.size() == 12 && firstGanzhi.equals(((CalendarDayInfo) activity.items.get(0)).lunarValue)) {
                    return true;
                }
            } catch (IndexOutOfBoundsException clearedMeanwhile) {
                // the next day's reply cleared the list between the two reads
            }
            Thread.sleep(20);
        }
        return false;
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
    public void arrowsMoveTheDay() throws Exception {
        ShichenActivity activity = open();
        ((View) activity.binding.secondary).performClick();
        assertEquals("2024年03月04日", ((TextView) activity.binding.tertiary).getText().toString());
        ((View) activity.binding.primary).performClick();
        ((View) activity.binding.primary).performClick();
        assertEquals("2024年03月06日", ((TextView) activity.binding.tertiary).getText().toString());
    }
}
