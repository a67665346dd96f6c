package com.elderex.toolbox.functions.dalmenex;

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

/** 彩虹屁: a random compliment from the server is shown as sent. */
@RunWith(RobolectricTestRunner.class)
public class DalmeNexActivityTest {

    /** The compliment of the reply is shown as it is. */
    @Test
    public void showsTheTextOfTheReply() throws Exception {
        DalmeNexActivity activity = Robolectric.buildActivity(DalmeNexActivity.class).setup().get();

        new CallbackAdapter(activity, 10).onResponse(new Response.Builder().request(new Request.Builder().url("https://api.magicalbox.cn/api9/dalmenex/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("你笑起来真好看。", MediaType.get("application/json"))).build());
        assertEquals("你笑起来真好看。", activity.binding.textView.getText().toString());
    }
}
