package media;

import android.os.SystemClock;

/**
 * Where times are read from; DEFAULT reads the system clock.
 */
public class TimeSource {
    public static final TimeSource DEFAULT = new TimeSource();

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
