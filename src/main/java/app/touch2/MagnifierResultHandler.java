/*
 * Serves the magnifier activity in two roles. As an Observer it copies each ZoomState's zoom ratio
 * into pinchScale. As an activity-result listener, mode 1 handles the camera permission result and
 * any other mode handles the storage permission result.
 */
package app.touch2;

import androidx.camera.core.ZoomState;

import androidx.lifecycle.Observer;

import com.elderex.toolbox.functions.magnifier.MagnifierActivity;

import app.result.ActivityResultListener;

public final class MagnifierResultHandler implements Observer, ActivityResultListener {
    public final int mode;
    public final MagnifierActivity activity;

    public MagnifierResultHandler(MagnifierActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // onChanged ignores mode and casts every value to ZoomState.
        ZoomState zoomSnapshot = (ZoomState) value;
        MagnifierActivity activity = this.activity;
        activity.getClass();
        activity.pinchScale = zoomSnapshot.getZoomRatio();
    }

    @Override
    public void onActivityResult(Object result) {
        MagnifierActivity activity = this.activity;
        int currentMode = this.mode;
        // granted is unboxed in the if tests below, so a null result would throw a
        // NullPointerException.
        Boolean granted = (Boolean) result;
        switch (currentMode) {
            // A camera grant goes on to request storage, and only a storage grant runs startMagnifier.
            // Views are therefore set up only after both permissions are granted. A denial passes
            // that permission's name to handlePermissionDenied.
            case 1:
                activity.getClass();
                if (granted) {
                    activity.checkStoragePermission();
                    return;
                } else {
                    activity.handlePermissionDenied("android.permission.CAMERA");
                    return;
                }
            default:
                activity.getClass();
                if (granted) {
                    activity.startMagnifier();
                    return;
                } else {
                    activity.handlePermissionDenied("android.permission.WRITE_EXTERNAL_STORAGE");
                    return;
                }
        }
    }
}
