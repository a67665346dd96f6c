package com.elderex.toolbox.functions.duanzi;

import static org.junit.Assert.assertEquals;

import app.toolbox.callbacks.ToolboxCallback;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 搞笑段子: a random joke from the server is shown. */
@RunWith(RobolectricTestRunner.class)
public class DuanziActivityTest {

    /** The joke of the reply is shown. */
    @Test
    public void showsTheTextOfTheReply() throws Exception {
        DuanziActivity activity = Robolectric.buildActivity(DuanziActivity.class).setup().get();

        new ToolboxCallback(activity, 21).onResponse(new Response.Builder().request(new Request.Builder().url("https://api.jokes.example/api9/random/duanzi/?type=json").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"duanzi\":\"老师：你为什么迟到？学生：因为铃响得太早。\"}", MediaType.get("application/json"))).build());
        assertEquals("老师：你为什么迟到？学生：因为铃响得太早。", ((android.widget.TextView) activity.binding.owner).getText().toString());
    }
}
