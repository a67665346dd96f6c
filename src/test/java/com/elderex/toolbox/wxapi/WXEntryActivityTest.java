package com.elderex.toolbox.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import wechat.DownloadListener2;

/** The WeChat login callback: the WeChat user info is kept and the login screen is told to log in. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://api.weixin.qq.com/sns/userinfo").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    private static Intent lastBroadcast() {
        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    /** A user info reply with a unionid stores id, avatar and name, and asks the login screen to log in. */
    @Test
    public void userInfoLogsIn() throws Exception {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        new DownloadListener2(activity, "token", "openid", 11).onResponse(null, reply(
                "{\"unionid\":\"u-1\",\"headimgurl\":\"https://example.com/h.png\",\"nickname\":\"小明\"}"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("u-1", MMKV.defaultMMKV().decodeString("uuid"));
        assertEquals("小明", MMKV.defaultMMKV().decodeString("userName"));
        assertEquals("loginActivity", lastBroadcast().getAction());
        assertEquals(3, lastBroadcast().getIntExtra("action", 0));
        assertTrue(activity.isFinishing());
    }

    /** WeChat refuses the token the stand-in's SDK gives: without a unionid the login fails and the quick-login screen is told so. */
    @Test
    public void aRefusedTokenFails() throws Exception {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        WXEntryActivity.fetchUserInfo(activity, "token", "openid");
        assertTrue(ScreenReader.await(activity::isFinishing));
        assertEquals("fastLoginActivity", lastBroadcast().getAction());
        assertEquals(4, lastBroadcast().getIntExtra("action", 0));
    }
}
