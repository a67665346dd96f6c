package compat;

import android.hardware.camera2.CameraDevice;

/** Closes a camera device. */
public final class CameraCloser {
    private CameraCloser() {
    }

    public static void close(CameraDevice cameraDevice) {
        cameraDevice.close();
    }
}
