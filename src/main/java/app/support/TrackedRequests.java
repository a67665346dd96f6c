package app.support;

import java.util.ArrayList;
import java.util.Set;

/**
 * Requests of one request manager: all of them, those waiting to start while paused, and whether
 * it is paused.
 */
public final class TrackedRequests {
    public Set requests;
    public ArrayList pendingRequests;
    public boolean paused;
}
