package timing;

/** Minimum time between two accepted clicks. */
public final class ClickThrottle {
    public final long intervalMillis;

    public ClickThrottle(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }
}
