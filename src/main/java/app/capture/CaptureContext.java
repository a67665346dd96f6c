package app.capture;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * One capture request on its way through processing: the callback of an on-disk capture (null for
 * an in-memory one), the state of its request and the future of its capture.
 */
public class CaptureContext {
    public Object callback;

    public ProcessingState state;

    public ListenableFuture result;
}
