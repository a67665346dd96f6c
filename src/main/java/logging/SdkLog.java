package logging;

import android.util.Log;

/**
 * Log lines of the QQ sign-in code, under its tags.
 */
public final class SdkLog {

    private SdkLog() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logTrace(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logErrorThrowable(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
