package com.elderex.toolbox.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;

import http.HttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** About: the installed version, the official site, and account deletion only for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class aboutActivityTest {

    /** The version line shows name and code of the installed package (the 0.4.5 settings shows); the button opens the official site. */
    @Test
    public void showsTheVersionAndOpensTheSite() throws Exception {
        aboutActivity activity = Robolectric.buildActivity(aboutActivity.class).setup().get();
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        assertEquals("0.4.5", info.versionName);
        assertEquals(info.versionName + "（" + info.versionCode + "）", ((TextView) activity.aboutBinding.tertiary).getText().toString());
        ScreenReader.textOf(activity.getWindow().getDecorView());
        assertTrue(((View) activity.aboutBinding.tertiary).getHeight() > 0);

        ((View) activity.aboutBinding.primary).performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("官方网站", site.getStringExtra("title"));
        assertEquals("www.appsite.example", android.net.Uri.parse(site.getStringExtra("url")).getHost());
    }

    /**
     * The menu's 注销账号 is refused for a user who is not logged in; a signed-in user's account is deleted at the
     * backend (the request names it by the Token), so the address then signs in as a new account.
     */
    @Test
    public void accountDeletionNeedsALogin() throws Exception {
        aboutActivity activity = Robolectric.buildActivity(aboutActivity.class).setup().get();
        ((Toolbar) activity.aboutBinding.secondary).getMenu().performIdentifierAction(R.id.action_delete, 0);
        assertEquals("您还没登录呢", ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());

        assertTrue(SignIn.withEmail("quitter@mail.example", "secret1"));
        ((Toolbar) activity.aboutBinding.secondary).getMenu().performIdentifierAction(R.id.action_delete, 0);
        assertTrue(ScreenReader.clickInLatestDialog("注销"));
        assertEquals("注销成功", ScreenReader.latestToast());
        assertTrue(ScreenReader.await(() -> HttpClient.getInstance().client.dispatcher().runningCallsCount() == 0));
        assertTrue(SignIn.withEmail("quitter@mail.example", "another1"));
    }
}
