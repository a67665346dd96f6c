package logging;

import android.util.Log;

/**
 * Writes a warning line to the log under the given tag.
 */
public final class LogHelper {
    private LogHelper() {
    }

    public static void log(String tag, String message) {
        Log.w(tag, message);
    }
}
