package media;

/**
 * Offsets sample timestamps so a stream starts at its first sample's time: the offset added, the
 * last timestamp seen before adjusting and the first sample's time (Long.MAX_VALUE when no offset
 * is applied). Readers take the fields under the adjuster's own lock.
 */
public class TimestampAdjuster {
    public long firstSampleUs;

    public long offsetUs = -9223372036854775807L;

    public long lastUnadjustedUs = -9223372036854775807L;

    /** The offset added to timestamps; unset until the first timestamp is seen, 0 with no offset. */
    public synchronized long getTimestampOffsetUs() {
        if (firstSampleUs == Long.MAX_VALUE) {
            return 0;
        }
        if (lastUnadjustedUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return offsetUs;
    }
}
