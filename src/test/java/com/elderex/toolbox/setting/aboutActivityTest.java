package com.elderex.toolbox.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.urlBrowseActivity;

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

        ((View) activity.aboutBinding.primary).performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("官方网站", site.getStringExtra("title"));
    }

    /** Deleting the account, from the toolbar's menu, is refused for a user who is not logged in. */
    @Test
    public void accountDeletionNeedsALogin() {
        aboutActivity activity = Robolectric.buildActivity(aboutActivity.class).setup().get();
        ((Toolbar) activity.aboutBinding.secondary).getMenu().performIdentifierAction(R.id.action_delete_account, 0);
        assertEquals("您还没登录呢", ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
    }
}
