package com.elderex.toolbox.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.browse2.ActionHolder;
import app.dispatch7.MultiActionHandler;
import app.util.UserSession;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.websiteGroup;
import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;

import dialogs.LoadingDialog;

import http.HttpClient;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login: the terms must be agreed first; the e-mail login reply stores the session and the bookmark groups. */
@RunWith(RobolectricTestRunner.class)
public class fastLoginActivityTest {

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json")))
                .build();
    }

    /** Opened after the privacy policy was accepted, as the login screen always is. */
    private static fastLoginActivity start() {
        MMKV.defaultMMKV().encode("policy", 1);
        return Robolectric.buildActivity(fastLoginActivity.class).setup().get();
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString();
    }

    /** QQ login is refused until the terms are ticked, then needs the QQ client. */
    @Test
    public void qqLoginNeedsTheTermsAndTheClient() {
        fastLoginActivity activity = start();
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
     * The e-mail login from the menu: a reply with the account data stores token, membership time, name and
     * the user's groups, then the spinner closes, the home and library pages are told, and the screen closes.
     */
    @Test
    public void theEmailLoginReplyStoresTheSession() throws Exception {
        fastLoginActivity activity = start();
        ((View) activity.viewBinding.agreeButton).performClick();
        shadowOf(activity).clickMenuItem(R.id.email);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(2131362666)).setText("a@mail.example");
        ((TextView) form.findViewById(2131362667)).setText("secret");
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(ScreenReader.latestDialog().contains("邮箱登录中"));
        settle();

        new ActionHolder(27, activity, "a@mail.example").onResponse(reply("{\"code\":200,\"data\":{\"token\":\"t-1\","
                + "\"vipTime\":1893456000000,\"admin\":0,\"userName\":\"小明\",\"icon\":\"\","
                + "\"groupList\":[{\"groupId\":\"g1\",\"title\":\"学习\",\"sort\":0}]}}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UserSession.isLoggedIn());
        assertEquals("t-1", MMKV.defaultMMKV().decodeString("token", ""));
        assertEquals(1893456000000L, MMKV.defaultMMKV().decodeLong("vipTime", 0));
        assertEquals("小明", MMKV.defaultMMKV().decodeString("userName", ""));
        assertEquals("学习", LitePal.where("groupID = ?", "g1").findFirst(websiteGroup.class).getTitle());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录成功", toastText());
        assertEquals(0, lastBroadcast("homepageFragment").getIntExtra("action", -1));
        assertTrue(activity.isFinishing());
        settle();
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
        assertNull(LoadingDialog.getInstance().dialog);
        assertEquals("登录成功", toastText());
        assertTrue(activity.isFinishing());
        settle();
    }

    /** A reply without the account data is a failed login and stores nothing. */
    @Test
    public void aFailedReplyLogsNobodyIn() throws Exception {
        fastLoginActivity activity = start();
        new ActionHolder(27, activity, "a@mail.example").onResponse(reply("{\"code\":400,\"msg\":\"密码错误\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserSession.isLoggedIn());
        assertEquals("登录出错：账号密码不正确或未绑定邮箱", toastText());
    }
}
