package com.elderex.toolbox.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.browse2.ActionHolder;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** E-mail binding: a checked address, code and password are sent; a confirmed bind returns the address. */
@RunWith(RobolectricTestRunner.class)
public class EmailBindingActivityTest {

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json")))
                .build();
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString();
    }

    /** A reply with code 200 closes the screen with the bound address as its result. */
    @Test
    public void aConfirmedBindReturnsTheAddress() throws Exception {
        EmailBindingActivity activity = Robolectric.buildActivity(EmailBindingActivity.class).setup().get();
        new ActionHolder(23, activity, "a@mail.example").onResponse(reply("{\"code\":200,\"msg\":\"ok\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("a@mail.example", shadowOf(activity).getResultIntent().getStringExtra("email"));
    }

    /** A refused bind shows the server's reason; a malformed address or a missing code is caught before sending. */
    @Test
    public void refusalsAndInputChecks() throws Exception {
        EmailBindingActivity activity = Robolectric.buildActivity(EmailBindingActivity.class).setup().get();
        new ActionHolder(23, activity, "a@mail.example").onResponse(reply("{\"code\":400,\"msg\":\"验证码错误\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("验证码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        ((TextView) activity.emailBinding.emailInput).setText("not-an-address");
        ((View) activity.emailBinding.sendCodeButton).performClick();
        assertEquals("请输入正确的邮箱地址", toastText());
        ((TextView) activity.emailBinding.emailInput).setText("a@mail.example");
        ((View) activity.emailBinding.bindButton).performClick();
        assertEquals("请输入验证码", toastText());
    }
}
