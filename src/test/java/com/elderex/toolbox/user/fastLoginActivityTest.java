package com.elderex.toolbox.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util.UserSession;

import com.elderex.toolbox.functions.belmevo.BelmeVoActivity;
import com.elderex.toolbox.testing.SignIn;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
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

    /** The e-mail login answered by the server stores the session of a plain user: no member, so gated jobs still refuse. */
    @Test
    public void theEmailLoginStoresTheSessionOfANonMember() throws Exception {
        assertTrue(SignIn.withEmail("xiaoming@mail.example", "secret1"));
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

    /** The server refuses an account that is no e-mail address: nobody is logged in. */
    @Test
    public void aRefusedLoginLogsNobodyIn() throws Exception {
        assertFalse(SignIn.withEmail("xiaoming", "secret1"));
        assertFalse(UserSession.isLoggedIn());
        assertEquals("登录出错：账号密码不正确或未绑定邮箱", toastText());
    }
}
