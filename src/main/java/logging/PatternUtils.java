package logging;

import android.util.Log;

/**
 * Log lines of the payment and device id code, each under a category and a name.
 */
public final class PatternUtils {

    private static final String TAG = "PatternUtils";

    private PatternUtils() {
    }

    public static void logError(String category, String name, Throwable error) {
        Log.e(TAG, category + "/" + name, error);
    }

    public static void reportError(String category, String name, Throwable error) {
        logError(category, name, error);
    }

    public static void reportEvent(String category, String name, String message) {
        Log.i(TAG, category + "/" + name + ": " + message);
    }
}
