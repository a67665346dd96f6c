package com.elderex.toolbox.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
