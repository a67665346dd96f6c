/*
 * Handles the overlay permission flow for one switch on the floating monitor screen: the positive
 * dialog button requests SYSTEM_ALERT_WINDOW through DialogManager, with this object receiving the
 * outcome via a CallbackAdapter. A full grant starts the service through the activity, while
 * refusing the dialog or a denial turns the switch back off and shows a toast.
 */
package app.floatwindow;

import app.ui3.DialogActionCallback;
import app.ui3.DialogManager;

import android.Manifest;
import android.widget.CompoundButton;

import com.elderex.toolbox.functions.floatingmonitor.FloatingMonitorActivity;

import java.util.ArrayList;

import app.permission.BaseCallback;

import app.callbacks4.CallbackAdapter;

import app.util.AppUtils;

public final class SystemAlertPermissionCallback implements BaseCallback, DialogActionCallback {
    public final FloatingMonitorActivity activity;
    /**
     * Id of the switch, looked up with findViewById to turn it off and passed on to
     * checkAndStartService.
     */
    public final int buttonId;

    // Constructor
    public SystemAlertPermissionCallback(
            FloatingMonitorActivity activity,
            int buttonId) {
        this.activity = activity;
        this.buttonId = buttonId;
    }

    @Override
    public void onPositiveClick() {
        DialogManager permissionRequest = new DialogManager(activity);
        permissionRequest.addPermission(Manifest.permission.SYSTEM_ALERT_WINDOW);
        permissionRequest.requestPermissions(
                new CallbackAdapter(this, 4));
    }

    @Override
    public void onNegativeClick() {
        // 用户拒绝，关闭开关
        CompoundButton switchView = activity.findViewById(buttonId);
        // The id may not resolve to a view in the current layout, so the lookup can return null.
        if (switchView != null) {
            switchView.setChecked(false);
        }

        AppUtils.showFadingToast(activity, "未授予悬浮窗权限，无法使用监测悬浮窗功能");
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onPermissionResult(boolean allGranted) {
        // A partial grant does nothing here.
        if (allGranted) {
            // 权限已授予
            activity.checkAndStartService(buttonId);
        }

    }

    @Override
    public void onDenied(ArrayList<String> permissions, boolean allGranted) {
        // 用户拒绝或永久拒绝权限
        CompoundButton switchView = activity.findViewById(buttonId);
        if (switchView != null) {
            switchView.setChecked(false);
        }

        // Both branches show a toast; only when allGranted is set are the denied permissions also
        // passed to DialogManager.launchFilePicker.
        if (allGranted) {
            AppUtils.showFadingToast(activity, "需要电话权限才能使用信号监测功能");
            DialogManager.launchFilePicker(activity, permissions);
        } else {
            AppUtils.showFadingToast(activity, "需要电话权限才能使用信号监测功能");
        }
    }
}
