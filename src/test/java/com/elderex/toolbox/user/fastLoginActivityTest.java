package com.elderex.toolbox.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.dispatch7.MultiActionHandler;
import app.ui3.DialogManager;
import app.util.UserSession;

import com.elderex.toolbox.functions.belmevo.BelmeVoActivity;
import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;
import com.tencent.mmkv.MMKV;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login: the terms must be agreed first; the e-mail login answered by the server stores the session. */
@RunWith(RobolectricTestRunner.class)
public class fastLoginActivityTest {

    /** Opened after the privacy policy was accepted, as the login screen always is. */
    private static fastLoginActivity start() {
        MMKV.defaultMMKV().encode("policy", 1);
        return Robolectric.buildActivity(fastLoginActivity.class).setup().get();
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString();
    }

    /** QQ login is refused until the terms are ticked, then needs the QQ client; the terms open from their row. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void qqLoginNeedsTheTermsAndTheClient() {
        fastLoginActivity activity = start();
        shadowOf(Looper.getMainLooper()).idle();
        View terms = activity.findViewById(com.elderex.toolbox.R.id.fastLoginTextView2);
        android.widget.ImageView avatar = activity.findViewById(com.elderex.toolbox.R.id.avatarImage);
        assertTrue(ScreenReader.showsPicture(avatar));
        for (View shown : new View[] {(View) activity.viewBinding.agreementLayout, (View) activity.viewBinding.agreeButton, terms}) {
            assertTrue(shown.getHeight() > 0);
        }
        terms.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.elderex.toolbox.browse.urlBrowseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("用户协议", opened.getStringExtra("title"));
        ((View) activity.viewBinding.loginButton).performClick();
        assertEquals("请先阅读并同意用户协议", toastText());
        ((View) activity.viewBinding.agreeButton).performClick();
        assertTrue(activity.agreed);
        ((View) activity.viewBinding.loginButton).performClick();
        assertEquals("您未安装QQ客户端", toastText());
    }

    /** Lets the screen's own requests (no network here) end and their outcome reach the screen. */
    private static void settle() throws InterruptedException {
        while (HttpClient.getInstance().client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Response reply(String json) {
        return new Response.Builder().request(new Request.Builder().url("https://api.toolsite.example/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    private static Intent lastBroadcast(String action) {
        Intent found = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }

    /**
     * The e-mail login answered by the server stores the session of a plain user, closes the spinner, says so and tells
     * the home and library pages; no member, so gated jobs still refuse.
     */
    @Test
    public void theEmailLoginStoresTheSessionOfANonMember() throws Exception {
        assertTrue(SignIn.withEmail("xiaoming@mail.example", "secret1"));
        assertTrue(ScreenReader.await(() -> "登录成功".equals(toastText())));
        assertNull(DialogManager.getInstance().quaternary);
        assertEquals(0, lastBroadcast("homepageFragment").getIntExtra("action", -1));
        assertFalse(MMKV.defaultMMKV().decodeString("token", "").isEmpty());
        assertEquals("xiaoming@mail.example", UserSession.getUuid());
        assertEquals("xiaoming", UserSession.getUserName());
        assertEquals(0, MMKV.defaultMMKV().decodeLong("vipTime", -1));
        assertFalse(UserSession.isVipUser());

        BelmeVoActivity gated = Robolectric.buildActivity(BelmeVoActivity.class).setup().get();
        ((EditText) gated.binding.inputText).setText("巴适得板");
        gated.binding.translateButton.performClick();
        assertEquals("会员已过期，开通会员后即可使用此功能",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** WeChat: the login screen is told the user is known, looks the account up, and closes with it stored. */
    @Test
    public void theWeChatLoginEndsWithTheAccountStored() throws Exception {
        fastLoginActivity activity = start();
        activity.sendBroadcast(new Intent("loginActivity").putExtra("action", 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.latestDialog().contains("微信登录成功"));
        settle();

        new MultiActionHandler(activity, 1).onResponse(reply("{\"code\":200,\"data\":{\"token\":\"t-2\","
                + "\"vipTime\":0,\"admin\":0,\"userName\":\"小红\",\"icon\":\"\",\"groupList\":[]}}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("t-2", MMKV.defaultMMKV().decodeString("token", ""));
        assertNull(DialogManager.getInstance().quaternary);
        assertEquals("登录成功", toastText());
        assertTrue(activity.isFinishing());
        settle();
    }

    /** The server refuses an account that is no e-mail address: nobody is logged in. */
    @Test
    public void aRefusedLoginLogsNobodyIn() throws Exception {
        assertFalse(SignIn.withEmail("xiaoming", "secret1"));
        assertFalse(UserSession.isLoggedIn());
        assertEquals("登录出错：账号密码不正确或未绑定邮箱", toastText());
    }
}
