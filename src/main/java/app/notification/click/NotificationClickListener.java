/*
 * Handles the notification screen's buttons: action 0 closes the activity, and any other action
 * validates the title and content fields and then sends a notification. Sending must pass three
 * gates in order. Both fields must be non-empty; on Android 13 and later a runtime permission
 * check must pass, or a request dialog opens; then notifications must be enabled system-wide, or
 * the user is redirected to settings. Each failed gate gives feedback and returns before
 * sendNotification runs.
 */
package app.notification.click;

import app.ui3.DialogManager;

import app.util.AppUtils;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.notification.NotificationActivity;

import app.report.ErrorReporter;

import app.compat2.CompatUtils;

import app.toolbox.upload.ToolboxCallbackHolder;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationClickListener implements View.OnClickListener {
    public final int action;
    public final NotificationActivity activity;

    public NotificationClickListener(NotificationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                break;
            default:
                String title = ErrorReporter.textOf((TextInputEditText) this.activity.binding.delegate);
                String content = ErrorReporter.textOf((TextInputEditText) this.activity.binding.secondary);

                // If either field is empty the handler stops here with a toast, and the permission
                // and enabled checks are never reached.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                    AppUtils.showFadingToast(this.activity, "请输入通知标题和内容");
                    return;
                }

                // TIRAMISU is API 33, where posting notifications needs a runtime permission;
                // older versions go straight to the enabled check below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    int permissionStatus = CompatUtils.checkNotificationPermission(this.activity);
                    // Any nonzero status counts as not granted. The dialog gets a callback holder
                    // built with code 19, and this handler returns without sending.
                    if (permissionStatus != 0) {
                        DialogManager.getInstance().showAlertOnMainThread(
                                new ToolboxCallbackHolder(this.activity, 19),
                                this.activity,
                                "权限申请",
                                "通知功能需要通知权限才能向您发送通知消息。\n\n未授予此权限将无法使用通知功能。",
                                "授予权限",
                                "取消",
                                "去系统设置",
                                true
                        );
                        return;
                    }
                }

                // This check runs on every version and after the runtime permission passes. If areNotificationsEnabled()
                // returns false, the user is sent to settings instead of sending.
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this.activity);
                if (!notificationManager.areNotificationsEnabled()) {
                    AppUtils.showFadingToast(this.activity, "请在系统设置中开启通知权限");
                    this.activity.openNotificationSettings();
                    return;
                }

                this.activity.sendNotification(title, content);
                break;
        }
    }
}
