package app.camera;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/**
 * Whether a still capture needs the flash, for the flash mode of ImageCapture (0 auto, 1 on,
 * 2 off): always with on, never with off, and with auto when auto-exposure reports that the
 * flash is required.
 */
public final class StoragePermissionHelper {
    private StoragePermissionHelper() {
    }

    public static boolean isRequired(TotalCaptureResult result, int flashMode) {
        switch (flashMode) {
            case 1:
                return true;
            case 0: {
                Integer aeState = result != null ? result.get(CaptureResult.CONTROL_AE_STATE) : null;
                return aeState != null && aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED;
            }
            case 2:
                return false;
            default:
                throw new AssertionError(flashMode);
        }
    }
}
