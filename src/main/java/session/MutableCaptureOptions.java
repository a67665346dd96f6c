package session;

import android.hardware.camera2.CameraCaptureSession;

import java.util.List;

/**
 * Hands capture session state events on to a list of callbacks: kind 1 to camera2 state
 * callbacks, kind 2 to SessionStateCallbacks.
 */
public class MutableCaptureOptions implements SessionStateCallback {
    public final int kind;
    public final List callbacks;

    public MutableCaptureOptions(int kind, List callbacks) {
        this.kind = kind;
        this.callbacks = callbacks;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        for (Object callback : callbacks) {
            if (kind == 1) {
                ((CameraCaptureSession.StateCallback) callback).onConfigured(session);
            } else {
                ((SessionStateCallback) callback).onConfigured(session);
            }
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        for (Object callback : callbacks) {
            if (kind == 1) {
                ((CameraCaptureSession.StateCallback) callback).onConfigureFailed(session);
            } else {
                ((SessionStateCallback) callback).onConfigureFailed(session);
            }
        }
    }
}
