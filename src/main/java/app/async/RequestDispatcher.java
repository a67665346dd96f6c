package app.async;

/**
 * Sends a queued request on once the request before it has ended.
 */
public interface RequestDispatcher {
    void dispatch(PendingRequest request);
}
