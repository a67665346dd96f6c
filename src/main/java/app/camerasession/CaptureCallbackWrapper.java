package app.camerasession;

import android.hardware.camera2.CameraCaptureSession;

/** Capture callback that a kind-12 UiTask forwards an aborted capture sequence to. */
public final class CaptureCallbackWrapper {
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackWrapper(CameraCaptureSession.CaptureCallback captureCallback) {
        this.callback = captureCallback;
    }
}
