package app.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

import app.ThemedActivity;

/**
 * One attempt to initialize the camera for a capture session, started at startTime (elapsed
 * realtime). When it has run, the completer is told that initialization is done.
 */
public final class CameraTask implements Runnable {

    public final CaptureSession session;
    public final ThemedActivity activity;
    public final Executor executor;
    public final CallbackToFutureAdapter.Completer completer;
    public final long startTime;
    public final int attempt;

    public CameraTask(CaptureSession session, ThemedActivity activity, Executor executor, CallbackToFutureAdapter.Completer completer, long startTime, int attempt) {
        this.session = session;
        this.activity = activity;
        this.executor = executor;
        this.completer = completer;
        this.startTime = startTime;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        completer.set(null);
    }
}
