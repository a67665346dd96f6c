package app.cameradevice;

import android.hardware.camera2.CameraDevice;

/** Camera state callback that a UiTask of an unknown kind forwards a camera error to. */
public final class ActionCallback {
    public final CameraDevice.StateCallback stateCallback;

    public ActionCallback(CameraDevice.StateCallback callback) {
        this.stateCallback = callback;
    }
}
