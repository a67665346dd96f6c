package com.elderex.toolbox.functions.velmerio;

import static org.junit.Assert.assertEquals;

import app.callbacks4.CallbackAdapter;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 舔狗日记: a random diary text from the server is shown as sent. */
@RunWith(RobolectricTestRunner.class)
public class VelmeRioActivityTest {

    /** The text of the reply is shown as it is. */
    @Test
    public void showsTheTextOfTheReply() throws Exception {
        VelmeRioActivity activity = Robolectric.buildActivity(VelmeRioActivity.class).setup().get();

        new CallbackAdapter(activity, 21).onResponse(new Response.Builder().request(new Request.Builder().url("https://api.service.example/api9/jdyl/velmerio.php").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("今天下雨了，我给你发了99条消息。", MediaType.get("application/json"))).build());
        assertEquals("今天下雨了，我给你发了99条消息。", activity.binding.textView.getText().toString());
    }
}
