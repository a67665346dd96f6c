package app.async;

/**
 * The segment index of a media stream in a DASH-like manifest: segment numbers, times and counts
 * (shape: only the members implemented).
 */
public interface TimeIndex {
    long skip(long timeUs, long periodDurationUs);

    long getOffset();

    int getStatus(long periodDurationUs);

    int getFlags(long periodDurationUs, long nowUnixTimeUs);

    long getDelay(long segmentNum);

    long pickValue(long segmentNum, long periodDurationUs);

    long getDuration(long periodDurationUs, long nowUnixTimeUs);

    long getMinimum(long periodDurationUs, long nowUnixTimeUs);

    boolean isSupported();
}
