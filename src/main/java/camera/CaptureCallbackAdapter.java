package camera;

import android.hardware.camera2.CameraCaptureSession;

/**
 * Hands capture events on to the camera2 capture callback it wraps.
 */
public class CaptureCallbackAdapter {
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackAdapter(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }
}
