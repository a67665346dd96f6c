package app.capture;

import app.common.CaptureCallbacks;

import java.util.ArrayList;

/**
 * The capture requests not yet complete, and the callbacks their capture errors go to.
 */
public class RetryQueue {
    public final ArrayList pending = new ArrayList();

    public CaptureCallbacks dispatcher;

    public RequestProcessor processor;
}
