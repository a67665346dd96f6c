package timing;

/**
 * A timeline that cannot be seeked: it has only a duration (C.TIME_UNSET, Long.MIN_VALUE + 1,
 * when unknown).
 */
public final class Timestamp2 implements Clock {
    public final long durationUs;

    public Timestamp2(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }
}
