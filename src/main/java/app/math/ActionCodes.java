package app.math;

/**
 * Small numeric helpers.
 */
public final class ActionCodes {
    private ActionCodes() {
    }

    /** value limited to the range min..max. */
    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
