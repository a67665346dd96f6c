package app.seek;

/**
 * Maps a time in microseconds to a position in a stream.
 */
public interface SeekMap {
    long timeToPosition(long timeUs);
}
