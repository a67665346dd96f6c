package params;

import android.hardware.camera2.CameraCaptureSession;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * What a capture session is created from: its outputs, the executor and callback for its state
 * events, its input configuration (for reprocessing) and its session type.
 */
public interface SessionConfig {
    List getOutputConfigs();

    Executor getExecutor();

    CameraCaptureSession.StateCallback getStateCallback();

    Object getInputConfig();

    int getSessionType();
}
