package com.elderex.toolbox.functions.randomaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import app.callback2.CallbackDispatcher;

import com.google.android.material.button.MaterialButton;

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

/** 随机语音: a random voice clip of the chosen kind is fetched and played. */
@RunWith(RobolectricTestRunner.class)
public class RandomAudioActivityTest {

    /** The clip address of the reply is kept for playing and the buttons come back. */
    @Test
    public void fetchesAClipOfTheChosenKind() throws Exception {
        RandomAudioActivity activity = Robolectric.buildActivity(RandomAudioActivity.class).setup().get();
        ((RadioButton) activity.binding.yujieRadio).setChecked(true);
        ((MaterialButton) activity.binding.fetchButton).performClick();
        while (HttpClient.getInstance().client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        new dispatch.CallbackDispatcher(new CallbackDispatcher(activity, 18), 18).onResponse(new Response.Builder()
                .request(new Request.Builder().url("https://api.audiohub.example/api9/audio/random?type=yujie").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"code\":200,\"audiopath\":\"https://audio.example/yujie/1.mp3\"}", MediaType.get("application/json"))).build());
        assertEquals("https://audio.example/yujie/1.mp3", activity.currentUrl);
        assertEquals(View.GONE, ((View) activity.binding.progressBar).getVisibility());
        assertTrue(((MaterialButton) activity.binding.nextButton).isEnabled());
    }
}
