/*
 * Answers the dialog that explains the overlay permission needed for forced landscape mode.
 * Cancelling shows a toast, and confirming requests SYSTEM_ALERT_WINDOW through DialogManager. The
 * single activity field holds whatever the chosen constructor supplies: the
 * ScreenOrientationActivity, a dynamic range wrapper, a thread pool or a bare Object. The click
 * handlers cast that field to ScreenOrientationActivity, so only an instance built from the
 * activity can serve as the dialog callback.
 */
package screenorientation;

import app.dispatch6.CallbackDispatcher2;
import app.ui3.DialogActionCallback;
import app.ui3.DialogManager;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;

import app.catalog.ResourceHistoryAction;
import app.theme2.CommonUtils;
import app.util.AppUtils;
import app.util.CommonUtils2;

import com.kongzue.dialogx.interfaces.DialogEventListener;
import com.elderex.toolbox.functions.screenorientation.ScreenOrientationActivity;

import debug.DebugLog;

import media.MediaEntry;

import camera.CameraCharacteristicsWrapper;

import dynamicrange.DefaultDynamicRanges;
import dynamicrange.DynamicRangeProfilesWrapper;

import executor.ExecutorThreadFactory;

import playback.PlaybackSession;

import java.util.HashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class OverlayPermissionCallback implements DialogActionCallback, DialogEventListener {
    public final Object activity;

    public OverlayPermissionCallback(Object activity) {
        this.activity = activity;
    }

    public OverlayPermissionCallback() {
        this.activity = new Object();
    }

    public static DebugLog createMapper(CommonUtils2 commonUtils2) {
        new ResourceHistoryAction(8);
        commonUtils2.getClass();
        new HashMap();
        throw null;
    }

    /**
     * On API 33 and above, wraps the camera's available dynamic range profiles. On older releases,
     * or when the camera reports none, it falls back to DefaultDynamicRanges.INSTANCE.
     */
    public static OverlayPermissionCallback fromCameraCharacteristics(CameraCharacteristicsWrapper cameraCharacteristicsWrapper) {
        OverlayPermissionCallback overlayPermissionCallback = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            DynamicRangeProfiles dynamicRangeProfiles = (DynamicRangeProfiles) cameraCharacteristicsWrapper.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (dynamicRangeProfiles != null) {
                int sdkInt = Build.VERSION.SDK_INT;
                CommonUtils.checkState("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", sdkInt >= Build.VERSION_CODES.TIRAMISU);
                overlayPermissionCallback = new OverlayPermissionCallback(new DynamicRangeProfilesWrapper(dynamicRangeProfiles));
            }
        }
        return overlayPermissionCallback != null ? overlayPermissionCallback : DefaultDynamicRanges.INSTANCE;
    }

    public PlaybackSession convertResult(MediaEntry mediaEntry) {
        // Dereferencing details twice throws on a null details; the returned session is DEFAULT
        // whatever the entry holds.
        mediaEntry.details.getClass();
        mediaEntry.details.getClass();
        return PlaybackSession.DEFAULT;
    }

    @Override
    public void onNegativeClick() {
        ScreenOrientationActivity screenOrientationActivity = (ScreenOrientationActivity) this.activity;
        // The toast tells the user the permission request was cancelled and forced landscape can't
        // be used.
        AppUtils.showFadingToast(screenOrientationActivity, "您取消了权限申请，无法使用强制横屏功能");
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onPositiveClick() {
        DialogManager permissionRequest = new DialogManager((ScreenOrientationActivity) this.activity);
        permissionRequest.addPermission("android.permission.SYSTEM_ALERT_WINDOW");
        // The request result goes to a CallbackDispatcher2 that holds this callback and the code
        // 27.
        permissionRequest.requestPermissions(new CallbackDispatcher2(this, 27));
    }

    public OverlayPermissionCallback(ExecutorThreadFactory threadFactory) {
        // A core size of 0 and an unbounded maximum, with a SynchronousQueue, hand each task
        // straight to a thread and create one when none is idle; idle threads end after 60
        // seconds.
        this.activity = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }
}
