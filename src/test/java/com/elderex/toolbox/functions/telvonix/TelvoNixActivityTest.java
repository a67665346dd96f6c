package com.elderex.toolbox.functions.telvonix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.dispatch6.CallbackDispatcher;

import com.elderex.toolbox.R;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telvonix.RelationshipClickListener;

/** The relative-title calculator: relatives tapped into a chain, the server's title for it shown. */
@RunWith(RobolectricTestRunner.class)
public class TelvoNixActivityTest {

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json")))
                .build();
    }

    /** Father then mother builds 我的爸爸的妈妈; the reply's first title is shown and the chain starts again. */
    @Test
    public void chainOfRelativesGetsItsTitle() throws Exception {
        TelvoNixActivity activity = Robolectric.buildActivity(TelvoNixActivity.class).setup().get();
        activity.findViewById(R.id.relation_father).performClick();
        activity.findViewById(R.id.relation_mother).performClick();
        assertEquals("我的爸爸的妈妈", activity.displayView.getText().toString());

        // The reply handler the calculate button hands to HttpClient.
        new CallbackDispatcher(new RelationshipClickListener(activity, 1), 17)
                .onResponse(reply("{\"status\":\"success\",\"result\":[\"奶奶\",\"祖母\"]}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("奶奶", activity.resultText.getText().toString());
        assertEquals("我的爸爸的妈妈", activity.resultRelation);
        assertEquals("我", activity.displayView.getText().toString());
    }

    /** Undo drops the last relative, reset starts again at 我; a failed status shows 计算失败. */
    @Test
    public void undoResetAndFailedReply() throws Exception {
        TelvoNixActivity activity = Robolectric.buildActivity(TelvoNixActivity.class).setup().get();
        activity.findViewById(R.id.relation_elder_brother).performClick();
        activity.findViewById(R.id.relation_son).performClick();
        activity.findViewById(R.id.relation_undo).performClick();
        assertEquals("我的哥哥", activity.displayView.getText().toString());
        assertEquals("ob", activity.currentKey);
        activity.findViewById(R.id.relation_reset).performClick();
        assertEquals("我", activity.displayView.getText().toString());

        new CallbackDispatcher(new RelationshipClickListener(activity, 1), 17)
                .onResponse(reply("{\"status\":\"fail\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("计算失败", activity.resultText.getText().toString());
    }
}
