package com.elderex.toolbox.functions.companyquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 企业查询: a keyword gives the matching companies, members only. */
@RunWith(RobolectricTestRunner.class)
public class CompanyQueryActivityTest {

    /** A user without membership gets the expiry prompt before anything is asked, even with a keyword typed. */
    @Test
    public void nonMemberIsRefused() {
        CompanyQueryActivity activity = Robolectric.buildActivity(CompanyQueryActivity.class).setup().get();
        activity.binding.searchInput.setText("腾讯");
        activity.search();

        assertEquals("会员已过期，开通会员后即可使用此功能",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(ShadowToast.getLatestToast());
    }
}
