package com.elderex.toolbox.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account page: a visitor sees the logged-out header, no admin entry, and the header leads to login. */
@RunWith(RobolectricTestRunner.class)
public class personActivityTest {

    /** Logged out: 未登录, no premium chip, no admin or account rows; tapping the header opens the login screen. */
    @Test
    public void aVisitorSeesTheLoggedOutPageAndIsSentToLogin() {
        personActivity activity = Robolectric.buildActivity(personActivity.class).setup().get();
        assertEquals("未登录", ((TextView) activity.viewBinding.nameText).getText().toString());
        assertEquals(View.VISIBLE, activity.viewBinding.loginHintText.getVisibility());
        assertEquals(View.GONE, ((View) activity.viewBinding.premiumChip).getVisibility());
        assertEquals(View.GONE, ((View) activity.viewBinding.adminLayout).getVisibility());
        assertEquals(View.GONE, ((View) activity.viewBinding.logoutLayout).getVisibility());

        ((View) activity.viewBinding.userHeader).performClick();
        assertEquals(fastLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Signed in: the header shows the name and opens the account rows; 交流社区 opens the forum signed in with the
     * token the backend gives this user; 退出登录 turns the page back to 未登录.
     */
    @Test
    public void aSignedInUserReachesTheForumAndSignsOut() throws Exception {
        assertTrue(SignIn.withEmail("reader@mail.example", "secret1"));
        personActivity activity = Robolectric.buildActivity(personActivity.class).setup().get();
        assertEquals("reader", ((TextView) activity.viewBinding.nameText).getText().toString());
        assertEquals("开通高级版", ((TextView) activity.viewBinding.premiumChip).getText().toString());
        ((View) activity.viewBinding.userHeader).performClick();
        assertEquals(View.VISIBLE, ((View) activity.viewBinding.logoutLayout).getVisibility());

        ((View) activity.viewBinding.settingLayout).performClick();
        assertTrue(ScreenReader.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent forum = shadowOf(activity).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), forum.getComponent().getClassName());
        assertTrue(forum.getStringExtra("url"), forum.getStringExtra("url").startsWith("https://forum.example/#/?MBBS_USER_TOKEN=mbbs"));

        ((View) activity.viewBinding.logoutLayout).performClick();
        assertEquals("已退出登录", ScreenReader.latestToast());
        assertTrue(ScreenReader.await(() -> "未登录".contentEquals(((TextView) activity.viewBinding.nameText).getText())));
        assertEquals(View.GONE, ((View) activity.viewBinding.logoutLayout).getVisibility());
    }

    /** 扫码登录: a scanned login code is authorised once; the same code again is refused as spent. */
    @Test
    public void aScannedLoginCodeIsAuthorisedOnce() throws Exception {
        assertTrue(SignIn.withEmail("scanner@mail.example", "secret1"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        personActivity activity = Robolectric.buildActivity(personActivity.class).setup().get();
        Intent scanned = new Intent().putExtra("result_type", 1)
                .putExtra("result_string", "https://www.appweb.example/toolbox?code=abcdef123");
        // The signed-in user's header opens the account menu that holds 扫码登录.
        ((View) activity.viewBinding.userHeader).performClick();
        assertTrue(((View) activity.viewBinding.securityLayout).isShown());
        for (String expected : new String[] {"授权成功", "授权失败：二维码已失效"}) {
            ((View) activity.viewBinding.securityLayout).performClick();
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, scanned);
            assertTrue(ScreenReader.latestDialog().contains("是否授权登录？"));
            assertTrue(ScreenReader.clickInLatestDialog("授权"));
            assertTrue(ScreenReader.await(() -> expected.equals(ScreenReader.latestToast())));
        }
    }
}
