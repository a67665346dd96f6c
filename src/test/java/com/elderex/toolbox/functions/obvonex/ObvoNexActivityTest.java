package com.elderex.toolbox.functions.obvonex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.obvonex.PoemResponseCallback;

import com.elderex.toolbox.R;
import com.google.android.material.textfield.TextInputEditText;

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

/** 藏头诗生成: the typed words become the heads of a generated poem, shown with its pinyin. */
@RunWith(RobolectricTestRunner.class)
public class ObvoNexActivityTest {

    /** The generated poem and its pinyin are shown line by line under the head words. */
    @Test
    public void showsThePoemForTheWords() throws Exception {
        ObvoNexActivity activity = Robolectric.buildActivity(ObvoNexActivity.class).setup().get();
        ((TextInputEditText) activity.binding.chart).setText("春风");
        ((View) activity.binding.previewView).performClick();
        while (HttpClient.getInstance().client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        new PoemResponseCallback(activity).onResponse(new Response.Builder()
                .request(new Request.Builder().url("https://api.poems.example/api9/poem_generate/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"code\":200,\"text\":\"春风\",\"data\":{\"result\":[\"春来江水绿\",\"风过柳枝斜\"],"
                        + "\"pinyin\":[\"chun lai jiang shui lv\",\"feng guo liu zhi xie\"]}}", MediaType.get("application/json"))).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("藏头文字：春风", ((TextView) activity.binding.titleText).getText().toString());
        assertEquals("春来江水绿\n风过柳枝斜\n", ((TextView) activity.binding.subtitleText).getText().toString());
        assertEquals(View.VISIBLE, ((View) activity.binding.toolbar).getVisibility());
    }

    /** Without words nothing is asked and the user is told to type some. */
    @Test
    public void asksForWords() {
        ObvoNexActivity activity = Robolectric.buildActivity(ObvoNexActivity.class).setup().get();
        ((View) activity.binding.previewView).performClick();
        assertEquals("请输入要生成的藏头文字",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString());
    }
}
