package camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

/**
 * Switches the flash of a camera in torch mode (API 23 and later).
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static void setTorchOn(CameraManager cameraManager, String cameraId) throws CameraAccessException {
        cameraManager.setTorchMode(cameraId, true);
    }

    public static void setTorchOff(CameraManager cameraManager, String cameraId) throws CameraAccessException {
        cameraManager.setTorchMode(cameraId, false);
    }
}
