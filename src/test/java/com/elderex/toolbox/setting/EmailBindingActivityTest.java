package com.elderex.toolbox.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.browse2.ActionHolder;
import app.net.HttpCallback;

import com.elderex.toolbox.testing.ScreenReader;

import http.HttpClient;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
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

    /**
     * A reply with code 200 closes the screen with the bound address as its result. The service sends its code by
     * e-mail, which no test can read (the stand-in's code is random): the confirmed reply is handed to the screen.
     */
    @Test
    public void aConfirmedBindReturnsTheAddress() throws Exception {
        EmailBindingActivity activity = Robolectric.buildActivity(EmailBindingActivity.class).setup().get();
        new ActionHolder(23, activity, "a@mail.example").onResponse(reply("{\"code\":200,\"msg\":\"ok\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("a@mail.example", shadowOf(activity).getResultIntent().getStringExtra("email"));
    }

    private static String dialogMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * The service refuses a bind before a code was sent to the address, and after one was sent (the send button then
     * waits out its countdown) a code that is not the one sent; a malformed address or a missing code is caught before
     * sending.
     */
    @Test
    public void refusalsAndInputChecks() throws Exception {
        ActivityController<EmailBindingActivity> controller = Robolectric.buildActivity(EmailBindingActivity.class).setup();
        EmailBindingActivity activity = controller.get();
        ((TextView) activity.emailBinding.emailInput).setText("bangding@mail.example");
        ((TextView) activity.emailBinding.codeInput).setText("12345");
        ((TextView) activity.emailBinding.passwordInput).setText("secret1");
        ((View) activity.emailBinding.bindButton).performClick();
        assertTrue(ScreenReader.await(() -> "请先获取验证码".equals(dialogMessage())));

        ((View) activity.emailBinding.sendCodeButton).performClick();
        assertTrue(ScreenReader.await(() -> "验证码已发送".equals(ScreenReader.latestToast())));
        assertFalse(((View) activity.emailBinding.sendCodeButton).isEnabled());
        ((View) activity.emailBinding.bindButton).performClick();
        assertTrue(ScreenReader.await(() -> "验证码错误".equals(dialogMessage())));
        assertFalse(activity.isFinishing());

        ((TextView) activity.emailBinding.emailInput).setText("not-an-address");
        ((View) activity.emailBinding.sendCodeButton).performClick();
        assertEquals("请输入正确的邮箱地址", toastText());
        ((TextView) activity.emailBinding.emailInput).setText("a@mail.example");
        ((TextView) activity.emailBinding.codeInput).setText("");
        ((View) activity.emailBinding.bindButton).performClick();
        assertEquals("请输入验证码", toastText());
        controller.destroy();
    }

    /** 绑定 sends the password in the request's form, not in its address; the service reads it there as before. */
    @Test
    public void thePasswordTravelsInTheFormNotTheAddress() throws Exception {
        List<Request> sent = new ArrayList<>();
        HttpClient shared = HttpClient.getInstance();
        HttpClient.instance = new HttpClient() {
            @Override
            public void enqueue(Request request, HttpCallback callback) {
                sent.add(request);
                super.enqueue(request, callback);
            }
        };
        ActivityController<EmailBindingActivity> controller = Robolectric.buildActivity(EmailBindingActivity.class).setup();
        try {
            EmailBindingActivity activity = controller.get();
            ((TextView) activity.emailBinding.emailInput).setText("mima@mail.example");
            ((TextView) activity.emailBinding.codeInput).setText("12345");
            ((TextView) activity.emailBinding.passwordInput).setText("secret1");
            ((View) activity.emailBinding.bindButton).performClick();
            assertTrue(ScreenReader.await(() -> "请先获取验证码".equals(dialogMessage())));
            assertEquals(1, sent.size());
            assertFalse(sent.get(0).url().toString().contains("secret1"));
            Buffer form = new Buffer();
            sent.get(0).body().writeTo(form);
            assertTrue(form.readUtf8().contains("password=secret1"));
        } finally {
            HttpClient.instance = shared;
            controller.destroy();
        }
    }

    /**
     * When the countdown after a sent code is over, the button reads 重新获取 and sends a code again, here to a
     * corrected address: the service then holds a code for that address, so a wrong one gets 验证码错误, not
     * 请先获取验证码. The countdown starts near its end rather than wait 30 s.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void afterTheCountdownACodeIsSentAgain() throws Exception {
        ActivityController<EmailBindingActivity> controller = Robolectric.buildActivity(EmailBindingActivity.class).setup();
        try {
            EmailBindingActivity activity = controller.get();
            TextView send = (TextView) activity.emailBinding.sendCodeButton;
            ((TextView) activity.emailBinding.emailInput).setText("xinyonghu@mail.example");
            assertTrue("发送 shown and sized", ScreenReader.await(() -> ScreenReader.shownAndSized(send)));
            send.performClick();
            assertTrue(ScreenReader.await(() -> "验证码已发送".equals(ScreenReader.latestToast())));
            assertFalse(send.isEnabled());

            activity.countdownSeconds = 1;
            assertTrue("重新获取 after the countdown", ScreenReader.await(() -> send.isEnabled() && "重新获取".contentEquals(send.getText())));
            ShadowToast.reset();
            ((TextView) activity.emailBinding.emailInput).setText("gaizheng@mail.example");
            assertTrue("重新获取 shown and sized", ScreenReader.shownAndSized(send));
            send.performClick();
            assertTrue("验证码已发送 again", ScreenReader.await(() -> "验证码已发送".equals(ScreenReader.latestToast())));

            ((TextView) activity.emailBinding.codeInput).setText("12345");
            ((TextView) activity.emailBinding.passwordInput).setText("secret1");
            View bind = (View) activity.emailBinding.bindButton;
            assertTrue("绑定 shown and sized", ScreenReader.shownAndSized(bind));
            bind.performClick();
            assertTrue(ScreenReader.await(() -> "验证码错误".equals(dialogMessage())));
        } finally {
            controller.destroy();
        }
    }
}
