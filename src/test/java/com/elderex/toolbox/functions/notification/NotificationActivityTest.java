package com.elderex.toolbox.functions.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ui3.DialogManager;

import com.google.android.material.textfield.TextInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Notify yourself: a title and text posted as a local notification. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private static NotificationActivity typed(String title, String content) {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        ((TextInputEditText) activity.binding.delegate).setText(title);
        ((TextInputEditText) activity.binding.secondary).setText(content);
        return activity;
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Job: with the permission granted, the title and text are posted on the default channel. */
    @Test
    public void postsTheNotification() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationActivity activity = typed("喝水", "该喝水了");
        ((View) activity.binding.primary).performClick();

        Notification posted = shadowOf(notifications()).getNotification(1);
        assertEquals("喝水", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("该喝水了", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("default_channel", posted.getChannelId());
    }

    /** Without the permission the user is asked for it, and nothing is posted. */
    @Test
    public void withoutPermissionAsksFirst() {
        NotificationActivity activity = typed("喝水", "该喝水了");
        ((View) activity.binding.primary).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("通知功能需要通知权限才能向您发送通知消息。\n\n未授予此权限将无法使用通知功能。",
                ((TextView) DialogManager.mainDialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    /** Both fields are required. */
    @Test
    public void emptyFieldsPostNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationActivity activity = typed("喝水", "");
        ((View) activity.binding.primary).performClick();
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }
}
