package app.extractor;

/**
 * Outcome of one step of a timestamp search: type 0 means the target lies in the range, -1 that
 * it lies before it, -2 after it, -3 that the range holds no timestamp; plus the timestamp and
 * byte position that bound the next step.
 */
public final class TimestampSearchResult {
    public static final TimestampSearchResult NO_TIMESTAMPS_IN_RANGE =
            new TimestampSearchResult(-3, -9223372036854775807L, -1L);

    public final int type;

    public final long timestampToUpdate;

    public final long bytePositionToUpdate;

    public TimestampSearchResult(int type, long timestampToUpdate, long bytePositionToUpdate) {
        this.type = type;
        this.timestampToUpdate = timestampToUpdate;
        this.bytePositionToUpdate = bytePositionToUpdate;
    }
}
