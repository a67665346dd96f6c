package com.elderex.toolbox.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;
import com.elderex.toolbox.user.fastLoginActivity;
import com.tencent.mmkv.MMKV;

import java.util.List;

import android.view.View;

import app.util.UserSession;

import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;

import http.HttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings: each row's switch stores its setting and tells the screens that show it. */
@RunWith(RobolectricTestRunner.class)
public class settingActivityTest {

    /** The screen as the user meets it: shown, and its start-up delay over. */
    private static settingActivity started() {
        settingActivity activity = Robolectric.buildActivity(settingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    /** Tapping the website row turns the website tab on, stores it and broadcasts the change. */
    @Test
    public void theWebsiteRowStoresAndBroadcasts() {
        settingActivity activity = started();
        activity.binding.layoutAction5.performClick();
        assertTrue(activity.binding.switchShowWebsite.isChecked());
        assertTrue(MMKV.defaultMMKV().getBoolean("show_website", false));
        List<Intent> sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("rank_change", last.getAction());
        assertTrue(last.getBooleanExtra("show_website", false));
    }

    /** The stored switches are shown as stored; turning the download notice off stores false. */
    @Test
    public void storedValuesAreShownAndChangesKept() {
        MMKV.defaultMMKV().encode("ParserPreview2", false);
        settingActivity activity = started();
        assertEquals(false, activity.binding.switchParserPreview.isChecked());
        assertEquals(true, activity.binding.switchDownloadNotify.isChecked());
        activity.binding.switchDownloadNotify.setChecked(false);
        assertEquals(false, MMKV.defaultMMKV().getBoolean("DownloadNotify", true));
    }

    /**
     * Logged out, the account row opens the login screen; when the user comes back signed in, the screens showing the
     * account are told and the settings show the account.
     */
    @Test
    public void theAccountRowSignsInAndTellsTheOtherScreens() throws Exception {
        settingActivity activity = started();
        View row = ScreenReader.find(activity.binding.getRoot(), "立即登录账号");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(fastLoginActivity.class.getName(), login.getComponent().getClassName());

        assertTrue(SignIn.withEmail("xiaoming@mail.example", "secret1"));
        shadowOf(activity).receiveResult(login, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("personFragment", last.getAction());
        assertEquals(2, last.getIntExtra("action", -1));
        assertEquals("xiaoming", activity.binding.textUserName.getText().toString());
    }

    /** The about row opens the about screen. */
    @Test
    public void theAboutRowOpensAbout() {
        settingActivity activity = Robolectric.buildActivity(settingActivity.class).setup().get();
        activity.binding.layoutAction9.performClick();
        assertEquals(aboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * 注销账号 deletes the signed-in account at the backend (the request names it by the Token) and signs out: the
     * address then signs in as a new account, with a password of its own.
     */
    @Test
    public void deletingTheAccountDeletesItAtTheBackend() throws Exception {
        assertTrue(SignIn.withEmail("leaver@mail.example", "secret1"));
        settingActivity activity = started();
        View row = ScreenReader.find(activity.findViewById(android.R.id.content), "注销账号");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(ScreenReader.clickInLatestDialog("注销"));
        assertEquals("注销成功", ScreenReader.latestToast());
        assertFalse(UserSession.isLoggedIn());
        assertTrue(ScreenReader.await(() -> "立即登录账号".contentEquals(activity.binding.textUserName.getText())));
        assertTrue(ScreenReader.await(() -> HttpClient.getInstance().client.dispatcher().runningCallsCount() == 0));
        assertTrue(SignIn.withEmail("leaver@mail.example", "another1"));
    }
}
