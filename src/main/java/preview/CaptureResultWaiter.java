package preview;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.async.Clock;

/**
 * Waits for the first capture result of a camera: completes the completer with null once a
 * capture completes. clock is the camera it was posted to.
 */
public class CaptureResultWaiter extends CameraCaptureCallback {
    public final CallbackToFutureAdapter.Completer completer;
    public final Clock clock;

    public CaptureResultWaiter(CallbackToFutureAdapter.Completer completer, Clock clock) {
        this.completer = completer;
        this.clock = clock;
    }

    @Override
    public void onCaptureCompleted(int captureConfigId, CameraCaptureResult result) {
        completer.set(null);
    }
}
