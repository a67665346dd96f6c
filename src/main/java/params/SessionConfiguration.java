package params;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * What a capture session is opened with: its outputs (OutputConfig), the executor and callback of
 * its state events, and in builder the optional input configuration and session parameters.
 */
public final class SessionConfiguration {
    public final List outputs;
    public final Executor executor;
    public final CameraCaptureSession.StateCallback callback;
    public final Parameters builder = new Parameters();

    public SessionConfiguration(List outputs, Executor executor, CameraCaptureSession.StateCallback callback) {
        this.outputs = outputs;
        this.executor = executor;
        this.callback = callback;
    }

    /** The optional parts of a session configuration. */
    public static final class Parameters {
        public InputConfig inputConfig;
        public CaptureRequest previewRequest;

        public void setInputConfig(InputConfig inputConfig) {
            this.inputConfig = inputConfig;
        }

        public void setPreviewRequest(CaptureRequest previewRequest) {
            this.previewRequest = previewRequest;
        }
    }
}
