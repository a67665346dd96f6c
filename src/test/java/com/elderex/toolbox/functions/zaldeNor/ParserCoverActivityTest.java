package com.elderex.toolbox.functions.zaldeNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.zaldenor.CoverFetchCallback;

import com.elderex.toolbox.entity.ParseResponse;
import com.elderex.toolbox.functions.resourceParser.ParserResourceListActiviy;
import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The cover extractor: members only; the service's covers open the result list. */
@RunWith(RobolectricTestRunner.class)
public class ParserCoverActivityTest {

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://api.toolbox.example/api4/cover/parse").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    /** Job gate: a user who is not a member is refused, and no parse starts. */
    @Test
    public void nonMemberIsRefused() {
        ParserCoverActivity activity = Robolectric.buildActivity(ParserCoverActivity.class).setup().get();
        ((TextInputEditText) activity.binding.input).setText("https://v.example/video/123");
        ((View) activity.binding.leadingButton).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("会员已过期，开通会员后即可使用此功能", shadowOf(dialog).getMessage().toString());
        assertFalse(activity.parsing);
        assertEquals(View.GONE, ((View) activity.binding.progressBar).getVisibility());
    }

    /** The service's reply: its images open the result list; a failed request is reported. */
    @Test
    public void replyOpensTheCoversOrReportsFailure() throws IOException {
        ParserCoverActivity activity = Robolectric.buildActivity(ParserCoverActivity.class).setup().get();
        new CoverFetchCallback(activity).onResponse(null, reply("{\"code\":200,\"data\":{\"images\":[\"https://img.example/c1.jpg\"]}}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParserResourceListActiviy.class.getName(), result.getComponent().getClassName());
        ParseResponse covers = (ParseResponse) result.getSerializableExtra("parseResponse");
        assertEquals(Arrays.asList("https://img.example/c1.jpg"), covers.getData().getImages());

        new CoverFetchCallback(activity).onFailure(null, new IOException("timeout"));
        shadowOf(Looper.getMainLooper()).idle();
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("解析失败，请重试", ((TextView) text).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
