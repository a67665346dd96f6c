/*
 * Handles two buttons of the screen orientation activity, chosen by the action code: 0 closes the
 * activity, and any other value toggles the forced landscape service.
 */
package screenorientation;

import app.ui3.DialogManager;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.util.AppUtils;

import com.elderex.toolbox.functions.screenorientation.ScreenOrientationActivity;
import com.elderex.toolbox.functions.screenorientation.ScreenOrientationService;

public final class ScreenOrientationClickListener implements View.OnClickListener {
    public final int action;
    public final ScreenOrientationActivity activity;

    public ScreenOrientationClickListener(ScreenOrientationActivity screenOrientationActivity, int action) {
        this.action = action;
        this.activity = screenOrientationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            default:
                // Toggles the forced landscape service; starting it needs the overlay permission
                final ScreenOrientationActivity activity = this.activity;
                // A running service is stopped, the flag cleared and the status view refreshed
                // before the toast reports that the service stopped.
                if (activity.isServiceRunning) {
                    Intent intent = new Intent(activity, (Class<?>) ScreenOrientationService.class);
                    activity.stopService(intent);
                    activity.isServiceRunning = false;
                    activity.updateStatus();
                    AppUtils.showFadingToast(activity, "强制横屏服务已停止");
                    return;
                }
                // From API 23 the overlay permission is granted at runtime, so it is checked
                // first; older releases start the service directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (DialogManager.hasPermissions(activity, "android.permission.SYSTEM_ALERT_WINDOW")) {
                        activity.startOverlayService();
                        return;
                    } else {
                        DialogManager.getInstance().getClass();
                        // Without the permission, an explanation dialog offers to grant or cancel
                        // and has an empty neutral label. Its OverlayPermissionCallback holds the
                        // activity so both buttons can reach it.
                        DialogManager.showAlertOnMainThread(new OverlayPermissionCallback(activity), activity, "权限说明", "强制横屏功能需要悬浮窗权限才能正常工作。请在接下来的页面中授予该权限。", "去授权", "取消", "", false);
                        return;
                    }
                }
                activity.startOverlayService();
                return;
        }
    }
}
