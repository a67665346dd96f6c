package app.util;

/**
 * Data class to encapsulate a pair of long values.
 */
public final class LongPair {
    /**
     * Plain mutable holder; both values start at 0.
     */
    public long first;
    public long second;
}
