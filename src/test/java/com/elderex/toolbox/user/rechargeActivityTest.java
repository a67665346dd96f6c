package com.elderex.toolbox.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.catalog.ToolCatalog;
import app.toolbox.callbacks.ToolboxCallback;
import app.util.UserSession;

import com.elderex.toolbox.database.rechargeRecord;
import com.elderex.toolbox.testing.ScreenReader;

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
import org.robolectric.shadows.ShadowDialog;
import org.litepal.LitePal;

/** 会员功能 (membership purchase): only a logged-in user reaches the purchase screen. */
@RunWith(RobolectricTestRunner.class)
public class rechargeActivityTest {

    /** A user who is not logged in is sent to the login screen instead of the purchase screen. */
    @Test
    public void aUserWhoIsNotLoggedInIsSentToLogin() {
        MMKV.defaultMMKV().encode("policy", 1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = ToolCatalog.createFunctionIntent(host, "会员功能");
        assertEquals(fastLoginActivity.class.getName(), intent.getComponent().getClassName());
    }

    /** Lets the screen's own requests (no network here) end and their outcome reach the screen. */
    private static void settle() throws InterruptedException {
        while (HttpClient.getInstance().client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A logged-in user buys the monthly membership with Alipay: the order made for it is kept and paid, the
     * payment service answers that nothing was paid, and the user is no member.
     */
    @Test
    public void anUnpaidAlipayOrderGrantsNothing() throws Exception {
        MMKV.defaultMMKV().encode("policy", 1);
        MMKV.defaultMMKV().encode("token", "t-1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = ToolCatalog.createFunctionIntent(host, "会员功能");
        rechargeActivity activity = Robolectric.buildActivity(rechargeActivity.class, intent).setup().get();
        assertEquals("立即开通", ((TextView) activity.binding.headerView).getText().toString());

        ((View) activity.binding.headerView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.latestDialog().contains("选择支付方式"));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice.getListView()).performItemClick(1);
        assertTrue(ScreenReader.latestDialog().contains("正在创建订单"));
        settle();

        new ToolboxCallback(activity, 6).onResponse(new Response.Builder()
                .request(new Request.Builder().url(rechargeActivity.createOrderAlipayUrl).build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"code\":200,\"data\":{\"orderId\":\"T20260101\","
                        + "\"orderInfo\":\"app_id=1&biz_content=%7B%7D&sign=x\"}}", MediaType.get("application/json"))).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("T20260101", LitePal.findFirst(rechargeRecord.class).getOrderId());
        assertEquals("月度会员", LitePal.findFirst(rechargeRecord.class).getMemberType());
        for (int i = 0; i < 1000 && !"支付失败".equals(ScreenReader.latestToast()); i++) {
            Thread.sleep(10);
        }
        assertEquals("支付失败", ScreenReader.latestToast());
        assertFalse(activity.payPending);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0L, UserSession.getVipExpireTime());
        assertEquals("立即开通", ((TextView) activity.binding.headerView).getText().toString());
    }
}
