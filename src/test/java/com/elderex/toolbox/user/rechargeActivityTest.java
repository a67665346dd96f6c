package com.elderex.toolbox.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.catalog.ToolCatalog;
import app.util.UserSession;

import com.elderex.toolbox.database.rechargeRecord;
import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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

    /**
     * A signed-in user picks the yearly membership and buys it with Alipay: the backend makes the order, which is kept and paid,
     * the payment service answers that nothing was paid, and the user is no member.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anUnpaidAlipayOrderGrantsNothing() throws Exception {
        assertTrue(SignIn.withEmail("buyer@mail.example", "secret1"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = ToolCatalog.createFunctionIntent(host, "会员功能");
        rechargeActivity activity = Robolectric.buildActivity(rechargeActivity.class, intent).setup().get();
        assertEquals("立即开通", ((TextView) activity.binding.headerView).getText().toString());
        // the line under the membership card is a divider, not a bar that a user could drag
        View divider = activity.findViewById(com.elderex.toolbox.R.id.toolboxDivider);
        assertTrue(divider.isShown() && divider.getHeight() > 0 && !(divider instanceof android.widget.SeekBar));
        // The three memberships are listed; the yearly one is picked.
        RecyclerView products = (RecyclerView) activity.binding.inputView;
        assertTrue(products.getChildAt(1).findViewById(com.elderex.toolbox.R.id.toolboxRadioButton).getHeight() > 0);
        ScreenReader.textOf(activity.getWindow().getDecorView());
        assertEquals(3, products.getChildCount());
        assertTrue(ScreenReader.textOf(products.getChildAt(1)).contains("年度会员"));
        products.getChildAt(1).performClick();

        ((View) activity.binding.headerView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.latestDialog().contains("选择支付方式"));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice.getListView()).performItemClick(1);
        assertTrue(ScreenReader.latestDialog().contains("正在创建订单"));

        assertTrue(ScreenReader.await(() -> LitePal.findFirst(rechargeRecord.class) != null));
        rechargeRecord order = LitePal.findFirst(rechargeRecord.class);
        assertTrue(order.getOrderId(), order.getOrderId().startsWith("T"));
        assertEquals(activity.orderId, order.getOrderId());
        assertEquals("年度会员", order.getMemberType());
        assertTrue(activity.tradeInfo, activity.tradeInfo.contains("method=alipay.trade.app.pay"));
        assertTrue(ScreenReader.await(() -> "支付失败".equals(ScreenReader.latestToast())));
        assertFalse(activity.payPending);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0L, UserSession.getVipExpireTime());
        assertEquals("立即开通", ((TextView) activity.binding.headerView).getText().toString());
    }

    /**
     * A member opening 会员功能 sees the crown beside the avatar and is offered renewal. Nothing here makes a user a
     * member (payments answer unpaid), so the phone claims a membership set by the test itself.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aMemberSeesTheCrownAndIsOfferedRenewal() throws Exception {
        assertTrue(SignIn.withEmail("member@mail.example", "secret1"));
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = ToolCatalog.createFunctionIntent(host, "会员功能");
        rechargeActivity activity = Robolectric.buildActivity(rechargeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView renew = (TextView) activity.binding.headerView;
        assertTrue(renew.isShown() && renew.getWidth() > 0 && renew.getHeight() > 0);
        assertEquals("续费会员", renew.getText().toString());
        assertTrue(ScreenReader.showsPicture((ImageView) activity.binding.panelView));
    }

    /** A redeem code the backend does not know is refused: the user stays no member. */
    @Test
    public void anUnknownRedeemCodeGrantsNothing() throws Exception {
        assertTrue(SignIn.withEmail("redeemer@mail.example", "secret1"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = ToolCatalog.createFunctionIntent(host, "会员功能");
        rechargeActivity activity = Robolectric.buildActivity(rechargeActivity.class, intent).setup().get();
        ((Toolbar) activity.binding.dividerView).getMenu().performIdentifierAction(2131364873, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.latestDialog().startsWith("兑换会员"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("VIP2024CODE");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(ScreenReader.await(() -> "兑换码无效或已使用".equals(ScreenReader.latestToast())));
        assertEquals(0L, UserSession.getVipExpireTime());
        assertEquals("立即开通", ((TextView) activity.binding.headerView).getText().toString());
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
