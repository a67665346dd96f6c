package tracking;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Tracks the request in flight: activeFuture is its future, cleared when it ends.
 */
public class RequestTracker {
    public ListenableFuture activeFuture;
}
