package timing;

/** Duration and seekability of a media stream's timeline. */
public interface Clock {
    long getDurationUs();

    boolean isSeekable();
}
