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

import com.elderex.toolbox.testing.ScreenReader;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
}
