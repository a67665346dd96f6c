package session;

import android.hardware.camera2.CameraCaptureSession;

/**
 * The camera2 state callback a capture session is opened with: hands its events on to the
 * SessionStarter that opens it.
 */
public class OpenCallback extends CameraCaptureSession.StateCallback {
    public final SessionStarter starter;
    public final int kind;

    public OpenCallback(SessionStarter starter, int kind) {
        this.starter = starter;
        this.kind = kind;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        starter.onConfigured(session);
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        starter.onConfigureFailed(session);
    }
}
