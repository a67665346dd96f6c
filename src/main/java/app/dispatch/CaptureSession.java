package app.dispatch;

import java.util.concurrent.Executor;

/**
 * The camera set-up that a capture session starts from; its work runs on executor.
 */
public class CaptureSession {

    public final Executor executor;

    public CaptureSession(Executor executor) {
        this.executor = executor;
    }
}
