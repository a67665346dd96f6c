package camera.session;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import java.util.concurrent.Executor;

/** Delivers a capture session's capture events to the wrapped callback on the given executor. */
public final class CaptureCallbackExecutorWrapper extends CameraCaptureSession.CaptureCallback {
    public final Executor executor;
    public final CameraCaptureSession.CaptureCallback wrappedCallback;

    public CaptureCallbackExecutorWrapper(Executor executor, CameraCaptureSession.CaptureCallback wrappedCallback) {
        this.executor = executor;
        this.wrappedCallback = wrappedCallback;
    }

    @Override
    public void onCaptureStarted(final CameraCaptureSession session, final CaptureRequest request, final long timestamp, final long frameNumber) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                wrappedCallback.onCaptureStarted(session, request, timestamp, frameNumber);
            }
        });
    }

    @Override
    public void onCaptureProgressed(final CameraCaptureSession session, final CaptureRequest request, final CaptureResult partialResult) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                wrappedCallback.onCaptureProgressed(session, request, partialResult);
            }
        });
    }

    @Override
    public void onCaptureCompleted(final CameraCaptureSession session, final CaptureRequest request, final TotalCaptureResult result) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                wrappedCallback.onCaptureCompleted(session, request, result);
            }
        });
    }

    @Override
    public void onCaptureFailed(final CameraCaptureSession session, final CaptureRequest request, final CaptureFailure failure) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                wrappedCallback.onCaptureFailed(session, request, failure);
            }
        });
    }

    @Override
    public void onCaptureSequenceCompleted(final CameraCaptureSession session, final int sequenceId, final long frameNumber) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                wrappedCallback.onCaptureSequenceCompleted(session, sequenceId, frameNumber);
            }
        });
    }

    @Override
    public void onCaptureSequenceAborted(final CameraCaptureSession session, final int sequenceId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                wrappedCallback.onCaptureSequenceAborted(session, sequenceId);
            }
        });
    }

    @Override
    public void onCaptureBufferLost(final CameraCaptureSession session, final CaptureRequest request, final Surface target, final long frameNumber) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                wrappedCallback.onCaptureBufferLost(session, request, target, frameNumber);
            }
        });
    }
}
