package app.dispatch;

import android.util.Rational;

import app.async.CaptureConfig;
import app.dispatch2.TaskDispatcher;

import java.util.concurrent.Executor;

/** An image capture use case built from its config; cropAspectRatio is set from the target resolution. */
public final class CaptureUseCase {
    public static final ImageCaptureDefaults DEFAULTS = new ImageCaptureDefaults();

    public final CaptureConfig config;
    public Rational cropAspectRatio;

    public CaptureUseCase(CaptureConfig config) {
        this.config = config;
    }

    /**
     * Takes a picture with the given options and tells callback on executor. A use case that is
     * bound to no camera can't capture: callback is told onCaptureFailed.
     */
    public void startCapture(TaskDispatcher options, Executor executor, ResultListener callback) {
        CaptureRequest2 error = new CaptureRequest2("Not bound to a valid Camera [" + this + "]", null);
        executor.execute(() -> callback.onCaptureFailed(error));
    }
}
