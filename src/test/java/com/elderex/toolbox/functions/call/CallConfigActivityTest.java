package com.elderex.toolbox.functions.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The fake incoming call: caller name and number set up on the form ring on the call screen. */
@RunWith(RobolectricTestRunner.class)
public class CallConfigActivityTest {

    private static void allFilesAccess(int mode) {
        Context app = RuntimeEnvironment.getApplication();
        int uid = app.getApplicationInfo().uid;
        ShadowEnvironment.addExternalDir("external");
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, app.getPackageName());
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), mode);
    }

    /** The delay row asks for the delay (the avatar row does not); with storage access, start hands the caller, number and switches to the call screen. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void startOpensTheCallScreenWithTheCaller() {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        CallConfigActivity activity = Robolectric.buildActivity(CallConfigActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the avatar row shows a placeholder avatar until one is picked
        android.widget.ImageView avatar = (android.widget.ImageView) activity.binding.avatarView;
        assertTrue(ScreenReader.showsPicture(avatar));
        ((View) activity.binding.optionLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String afterAvatar = ScreenReader.latestDialog();
        assertTrue(afterAvatar, afterAvatar == null || !afterAvatar.contains("设置延迟时间"));
        ((View) activity.binding.summaryLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.latestDialog().contains("设置延迟时间"));
        AlertDialog delay = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText minutes = (EditText) ScreenReader.find(delay.getWindow().getDecorView(), "0");
        minutes.setText("5");
        delay.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, activity.delayMinutes);
        ((TextView) activity.binding.searchInput).setText("妈妈");
        ((TextView) activity.binding.secondButton).setText("13800000000");
        ((View) activity.binding.startButton).performClick();

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallDisplayActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("妈妈", call.getStringExtra("callerName"));
        assertEquals("13800000000", call.getStringExtra("phoneNumber"));
        assertTrue(call.hasExtra("vibration"));
    }

    /** Neither name nor number is refused; without all-files access the settings page is opened instead. */
    @Test
    public void refusesAnEmptyCallerAndAsksForStorageAccess() {
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        CallConfigActivity activity = Robolectric.buildActivity(CallConfigActivity.class).setup().get();
        ((View) activity.binding.startButton).performClick();
        assertEquals("请输入来电人姓名或手机号",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());

        ((TextView) activity.binding.searchInput).setText("妈妈");
        ((View) activity.binding.startButton).performClick();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
