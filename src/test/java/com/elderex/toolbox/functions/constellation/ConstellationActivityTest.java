package com.elderex.toolbox.functions.constellation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import app.constellation.ConstellationFetchCallback;

import com.elderex.toolbox.R;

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
import org.robolectric.shadows.ShadowToast;

/** 星座运势: a zodiac sign gives today's fortune, which can be copied. */
@RunWith(RobolectricTestRunner.class)
public class ConstellationActivityTest {

    private static Response reply(String body) {
        return new Response.Builder().request(new Request.Builder().url("https://api.horoscope.example/api9/xzys/?xz=").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    /** Lets the screen's own request (no network here) end and its outcome reach the screen. */
    private static void settle() throws InterruptedException {
        while (HttpClient.getInstance().client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** The chosen sign's fortune fills the result card and the copy button copies it. */
    @Test
    public void showsTheFortuneOfTheSignAndCopiesIt() throws Exception {
        ConstellationActivity activity = Robolectric.buildActivity(ConstellationActivity.class).setup().get();
        ((AutoCompleteTextView) activity.binding.signInput).setText("白羊座");
        activity.binding.searchButton.performClick();
        settle();

        new ConstellationFetchCallback(activity).onResponse(reply("{\"code\":200,\"data\":{\"title\":\"白羊座今日运势\",\"time\":\"2026-12-15\","
                + "\"shortcomment\":\"顺利\",\"health\":\"90\",\"discuss\":\"80\",\"luckycolor\":\"红色\",\"luckynumber\":\"7\",\"luckyconstellation\":\"狮子座\"}}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("白羊座今日运势", ((TextView) activity.binding.titleText).getText().toString());
        assertEquals("日期：2026-12-15", ((TextView) activity.binding.dateText).getText().toString());
        assertEquals("红色", ((TextView) activity.binding.luckyColorText).getText().toString());
        assertEquals(View.VISIBLE, ((View) activity.binding.resultCard).getVisibility());

        ((View) activity.binding.firstButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("白羊座今日运势\n\n日期：2026-12-15\n简评：顺利\n\n健康指数：90\n交际指数：80\n"));
    }

    /** With no sign chosen nothing is asked; a refused reply shows its message. */
    @Test
    public void asksForASignAndShowsARefusal() throws Exception {
        ConstellationActivity activity = Robolectric.buildActivity(ConstellationActivity.class).setup().get();
        activity.binding.searchButton.performClick();
        assertEquals("请选择星座", toast());

        new ConstellationFetchCallback(activity).onResponse(reply("{\"code\":400,\"msg\":\"星座名称错误\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("星座名称错误", toast());
    }
}
