package com.elderex.toolbox.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import app.catalog.ToolCatalog;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
