package com.elderex.toolbox.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.account.LoginListener;
import app.account.QQLoginManager;
import app.ui3.DialogManager;

import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;
import com.tencent.mmkv.MMKV;

import http.HttpClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Account binding: the 邮箱 row opens the e-mail binding screen, and a bound address turns its state to 已绑定. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindingActivityTest {

    /** The row that holds the given label. */
    private static ViewGroup rowOf(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return (ViewGroup) view.getParent();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewGroup row = rowOf(group.getChildAt(i), label);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    @Test
    public void theEmailRowBindsAnAddress() throws Exception {
        ActivityController<AccountBindingActivity> controller = Robolectric.buildActivity(AccountBindingActivity.class).setup();
        AccountBindingActivity activity = controller.get();
        View root = activity.findViewById(android.R.id.content);
        // The bind-state reply fills the rows' states: no address is bound, so the e-mail unbind row goes.
        assertTrue(ScreenReader.await(() -> rowOf(root, "修改密码").getVisibility() == View.GONE));
        ViewGroup emailRow = rowOf(root, "邮箱");
        assertTrue(ScreenReader.textOf(emailRow).contains("未绑定"));

        assertTrue(emailRow.performClick());
        Intent bind = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EmailBindingActivity.class.getName(), bind.getComponent().getClassName());

        shadowOf(activity).receiveResult(bind, Activity.RESULT_OK, new Intent().putExtra("email", "a@mail.example"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.textOf(emailRow).contains("已绑定"));
    }

    /** Job: 微信 without WeChat installed says so and leaves no 微信登录中 dialog locking the screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theWeChatRowWithoutWeChatLeavesTheScreenFree() throws Exception {
        AccountBindingActivity activity = Robolectric.buildActivity(AccountBindingActivity.class).setup().get();
        View root = activity.findViewById(android.R.id.content);
        assertTrue(ScreenReader.await(() -> rowOf(root, "修改密码").getVisibility() == View.GONE));
        ViewGroup weChatRow = rowOf(root, "微信");
        assertTrue(weChatRow.isShown() && weChatRow.getWidth() > 0 && weChatRow.getHeight() > 0);

        assertTrue(weChatRow.performClick());
        assertEquals("您还未安装微信客户端", ScreenReader.latestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A user signed in with an e-mail address finds it bound and changes the password: the bind-state and password
     * requests name the user by the Token.
     */
    @Test
    public void anEmailUsersAddressShowsBound() throws Exception {
        assertTrue(SignIn.withEmail("bound@mail.example", "secret1"));
        AccountBindingActivity activity = Robolectric.buildActivity(AccountBindingActivity.class).setup().get();
        View root = activity.findViewById(android.R.id.content);
        assertTrue(ScreenReader.await(() -> ScreenReader.textOf(rowOf(root, "邮箱")).contains("已绑定")));
        assertTrue(ScreenReader.textOf(rowOf(root, "QQ")).contains("未绑定"));

        // 修改密码 sets the new password for this user: signing in again takes the new one and refuses the old.
        // The new password travels in the request's body, not its address.
        java.util.List<okhttp3.Request> sent = new java.util.ArrayList<>();
        HttpClient shared = HttpClient.getInstance();
        HttpClient.instance = new HttpClient() {
            @Override
            public void enqueue(okhttp3.Request request, app.net.HttpCallback callback) {
                sent.add(request);
                super.enqueue(request, callback);
            }
        };
        try {
            assertTrue(rowOf(root, "修改密码").performClick());
            shadowOf(Looper.getMainLooper()).idle();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) findEditText(dialog.getWindow().getDecorView())).setText("newpass8");
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertTrue(ScreenReader.await(() -> "密码修改成功".equals(ScreenReader.latestToast())));
        } finally {
            HttpClient.instance = shared;
        }
        assertEquals(1, sent.size());
        assertFalse(sent.get(0).url().toString().contains("newpass8"));
        assertFalse(SignIn.withEmail("bound@mail.example", "secret1"));
        assertTrue(SignIn.withEmail("bound@mail.example", "newpass8"));
    }

    /**
     * Job: a user signed in by e-mail unbinds the address with 确定; the row then reads 未绑定 (the next bind-state reply
     * reports no address) and a press on it opens 邮箱绑定.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anEmailUserUnbindsTheAddressThenMayBindOne() throws Exception {
        assertTrue(SignIn.withEmail("unbind@mail.example", "secret1"));
        ActivityController<AccountBindingActivity> controller = Robolectric.buildActivity(AccountBindingActivity.class).setup();
        try {
            AccountBindingActivity activity = controller.get();
            View root = activity.findViewById(android.R.id.content);
            assertTrue(ScreenReader.await(() -> ScreenReader.textOf(rowOf(root, "邮箱")).contains("已绑定")));
            ViewGroup emailRow = rowOf(root, "邮箱");
            assertTrue(ScreenReader.shownAndSized(emailRow));
            assertTrue(emailRow.performClick());
            String question = ScreenReader.latestDialog();
            assertTrue(question, question.contains("确定要解绑邮箱账户吗？") && question.contains("unbind@mail.example"));
            assertTrue(ScreenReader.shownAndSized(ScreenReader.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")));
            assertTrue(ScreenReader.clickInLatestDialog("确定"));

            // The unbind reply, then the bind-state reply it asks for, which reports no address.
            boolean unbound = ScreenReader.await(() -> HttpClient.getInstance().client.dispatcher().runningCallsCount() == 0
                    && rowOf(root, "修改密码").getVisibility() == View.GONE);
            assertTrue(ScreenReader.textOf(emailRow) + ScreenReader.latestDialog(), unbound && ScreenReader.textOf(emailRow).contains("未绑定"));

            assertTrue(ScreenReader.shownAndSized(emailRow));
            assertTrue(emailRow.performClick());
            Intent bind = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(EmailBindingActivity.class.getName(), bind.getComponent().getClassName());
        } finally {
            DialogManager.dismissAllDialogs();
            controller.pause().stop().destroy();
        }
    }

    /**
     * Job: a user signed in by e-mail binds QQ. The QQ app's answer reaches the screen, then the profile that the
     * sign-in asks for (the QQ SDK is a stand-in, so the test hands it on); the stand-in accepts the open id, and the
     * screen says QQ绑定成功 with the row 已绑定.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aQqBindTheServerAcceptsShowsBound() throws Exception {
        assertTrue(SignIn.withEmail("qq@mail.example", "secret1"));
        PackageInfo qqApp = new PackageInfo();
        qqApp.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qqApp);
        ActivityController<AccountBindingActivity> controller = Robolectric.buildActivity(AccountBindingActivity.class).setup();
        try {
            AccountBindingActivity activity = controller.get();
            View root = activity.findViewById(android.R.id.content);
            assertTrue(ScreenReader.await(() -> ScreenReader.textOf(rowOf(root, "邮箱")).contains("已绑定")));
            ViewGroup qqRow = rowOf(root, "QQ");
            assertTrue(ScreenReader.shownAndSized(qqRow) && ScreenReader.textOf(qqRow).contains("未绑定"));
            assertTrue(qqRow.performClick());
            shadowOf(Looper.getMainLooper()).idle();

            activity.onActivityResult(11101, Activity.RESULT_OK, new Intent().putExtra("key_response",
                    "{\"openid\":\"0123456789ABCDEF0123456789ABCDEF\",\"access_token\":\"qq-token\",\"expires_time\":7776000}"));
            // The profile request has no QQ server here: wait for its failure, then hand the profile in its place.
            assertTrue(ScreenReader.await(() -> String.valueOf(ScreenReader.latestToast()).startsWith("QQ登录失败")));
            ((LoginListener) QQLoginManager.instance.listener).onComplete(new JSONObject("{\"ret\":0,\"nickname\":\"qq\"}"));

            assertTrue(ScreenReader.await(() -> "QQ绑定成功".equals(ScreenReader.latestToast())
                    && ScreenReader.textOf(qqRow).contains("已绑定")));
            assertTrue(MMKV.defaultMMKV().getBoolean("qq_bound", false));
        } finally {
            DialogManager.dismissAllDialogs();
            controller.pause().stop().destroy();
        }
    }

    private static View findEditText(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
