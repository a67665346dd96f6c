package app.torch;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

/** Switches a camera's flash unit on or off as a torch (API 23 and up). */
public final class TorchHelper {

    private TorchHelper() {
    }

    public static void turnOn(CameraManager cameraManager, String cameraId) throws CameraAccessException {
        cameraManager.setTorchMode(cameraId, true);
    }

    public static void turnOff(CameraManager cameraManager, String cameraId) throws CameraAccessException {
        cameraManager.setTorchMode(cameraId, false);
    }
}
