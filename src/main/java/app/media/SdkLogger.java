package app.media;

import android.util.Log;

/** Info-level log lines of the sign-in SDK code. */
public final class SdkLogger {

    private SdkLogger() {
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }
}
