package com.elderex.toolbox.functions.zhanan;

import static org.junit.Assert.assertEquals;

import app.cache2.ActionCallback;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 渣男语录: a random quote from the server is shown. */
@RunWith(RobolectricTestRunner.class)
public class ZhaNanActivityTest {

    /** The quote of a code-200 reply is shown. */
    @Test
    public void showsTheTextOfTheReply() throws Exception {
        ZhaNanActivity activity = Robolectric.buildActivity(ZhaNanActivity.class).setup().get();

        new ActionCallback(activity, 13).onResponse(new Response.Builder().request(new Request.Builder().url("https://api.service.example/api9/random/zhanan?type=json").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"code\":200,\"text\":\"我对你是认真的，对她们也是。\"}", MediaType.get("application/json"))).build());
        assertEquals("我对你是认真的，对她们也是。", activity.binding.textView.getText().toString());
    }
}
