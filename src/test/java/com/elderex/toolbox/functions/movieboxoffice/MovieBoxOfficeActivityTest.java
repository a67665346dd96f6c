package com.elderex.toolbox.functions.movieboxoffice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.dispatch3.ActionHandler;
import app.uitask.BoxOfficeViewHolder;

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

/** 电影票房排行: the live box-office table, one row per film. */
@RunWith(RobolectricTestRunner.class)
public class MovieBoxOfficeActivityTest {

    /** Each film of the reply is drawn as a row with its rank and box-office figures. */
    @Test
    public void listsTheFilmsOfTheTable() throws Exception {
        MovieBoxOfficeActivity activity = Robolectric.buildActivity(MovieBoxOfficeActivity.class).setup().get();
        while (HttpClient.getInstance().client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        new ActionHandler(activity, 14).onResponse(new Response.Builder()
                .request(new Request.Builder().url("https://cn.apihz.cn/api/bang/maoyan1.php").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"code\":200,\"data\":[{\"top\":1,\"movieName\":\"长津湖\",\"releaseInfo\":\"上映15天\","
                        + "\"sumBoxDesc\":\"40亿\",\"boxRate\":\"60%\",\"showCount\":12000,\"showCountRate\":\"40%\",\"avgShowView\":\"30\","
                        + "\"avgSeatView\":\"20%\",\"splitBoxRate\":\"58%\",\"sumSplitBoxDesc\":\"37亿\"}]}", MediaType.get("application/json"))).build());
        activity.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.binding.recyclerView.layout(0, 0, 1080, 1920);
        BoxOfficeViewHolder row = (BoxOfficeViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("1", row.rankText.getText().toString());
        assertEquals("长津湖", row.nameText.getText().toString());
        assertEquals("上映15天", row.profileText.getText().toString());
        assertEquals("40亿", row.sumBoxText.getText().toString());
        assertEquals("37亿", row.sumSplitBoxText.getText().toString());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
    }
}
