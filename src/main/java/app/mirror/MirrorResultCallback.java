/*
 * Receives camera zoom updates and permission-request results for the mirror activity. As an
 * observer it copies the maximum zoom ratio into pendingZoom. As a result listener it picks the
 * permission by action code: 1 for the camera and any other value for storage. A grant carries on
 * with setup, and a denial shows either a toast or an alert that leads to the device settings.
 */
package app.mirror;

import androidx.camera.core.ZoomState;
import app.dispatch3.Dispatcher;
import app.ui3.DialogManager;

import android.os.Build;

import androidx.lifecycle.Observer;

import com.elderex.toolbox.functions.mirror.MirrorActivity;

import app.util.AppUtils;
import app.permission.PermissionChecker;
import app.cache2.CallbackDispatcher;

import app.result.ActivityResultListener;

public final class MirrorResultCallback implements Observer, ActivityResultListener {
    public final int action;
    public final MirrorActivity activity;

    public MirrorResultCallback(MirrorActivity mirrorActivity, int action) {
        this.action = action;
        this.activity = mirrorActivity;
    }

    @Override
    public void onChanged(Object value) {
        ZoomState zoomState = (ZoomState) value;
        MirrorActivity mirrorActivity = this.activity;
        mirrorActivity.getClass();
        // Keeps pendingZoom, the top of the zoom range, in step with every zoom state the camera
        // reports.
        mirrorActivity.pendingZoom = zoomState.getMaxZoomRatio();
    }

    @Override
    public void onActivityResult(Object result) {
        int action = this.action;
        // The result is cast to Boolean and unboxed with no null check, so it must carry a granted
        // flag.
        Boolean granted = (Boolean) result;
        switch (action) {
            case 1:
                MirrorActivity mirrorActivity = this.activity;
                mirrorActivity.getClass();
                if (granted.booleanValue()) {
                    mirrorActivity.checkPermissionsAndStart();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // After a denial, a true result from checkCameraPermission shows a short
                    // toast. A false result shows an alert whose settings button goes to a
                    // Dispatcher with the code 10. Below M a denial does nothing at all.
                    if (PermissionChecker.checkCameraPermission(mirrorActivity)) {
                        AppUtils.showFadingToast(mirrorActivity, "需要相机权限来使用镜子功能");
                    } else {
                        DialogManager.getInstance().showAlertOnMainThread(new Dispatcher(mirrorActivity, 10), mirrorActivity, "权限已被拒绝", "您需要在设备设置中手动授予相机权限以使用镜子功能", "去设置", "取消", "", true);
                    }
                }
                return;
            default:
                MirrorActivity mirrorActivity2 = this.activity;
                mirrorActivity2.getClass();
                if (granted.booleanValue()) {
                    mirrorActivity2.setupViews();
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (PermissionChecker.checkStoragePermission(mirrorActivity2)) {
                            AppUtils.showFadingToast(mirrorActivity2, "需要存储权限来保存照片");
                        } else {
                            // This alert's settings action goes to a CallbackDispatcher with the
                            // code 10, and its negative label differs from the camera alert's.
                            DialogManager.getInstance().showAlertOnMainThread(new CallbackDispatcher(mirrorActivity2, 10), mirrorActivity2, "权限已被拒绝", "您需要在设备设置中手动授予存储权限以保存照片", "去设置", "继续使用", "", true);
                        }
                    }
                } else {
                    mirrorActivity2.setupViews();
                }
                return;
        }
    }
}
