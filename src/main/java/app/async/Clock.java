package app.async;

import androidx.camera.core.impl.CameraCaptureCallback;

import java.util.concurrent.Executor;

/**
 * A camera that tells capture callbacks about the results of its session's captures.
 */
public interface Clock {
    void post(Executor executor, CameraCaptureCallback callback);
}
