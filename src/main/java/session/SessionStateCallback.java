package session;

import android.hardware.camera2.CameraCaptureSession;

/**
 * Told when a capture session has been configured, or failed to be.
 */
public interface SessionStateCallback {
    void onConfigured(CameraCaptureSession session);

    void onConfigureFailed(CameraCaptureSession session);
}
