package capture;

import app.dispatch.CaptureRequest2;

/**
 * State of one capture request: whether it was aborted, the callback told of its outcome, its
 * retry permits and the queue it retries through.
 */
public abstract class ProcessingState {
    public boolean aborted;

    public Callback callback;

    public Permits permits;

    public RetryQueue retryQueue;

    public abstract void finish();

    public interface Callback {
        void complete(Object result);

        void fail(CaptureRequest2 error);
    }
}
