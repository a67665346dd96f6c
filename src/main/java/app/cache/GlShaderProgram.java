package app.cache;

import android.os.Bundle;
import android.util.Log;

/**
 * Event reports of the QQ sign-in code. Reports are not sent anywhere: logEvent writes them to
 * the log, like Reporter does with its statistics.
 */
public final class GlShaderProgram {
    private static final String TAG = "openSDK_LOG.ReportManager";
    private static GlShaderProgram instance;

    public static synchronized GlShaderProgram getInstance() {
        if (instance == null) {
            instance = new GlShaderProgram();
        }
        return instance;
    }

    /** crash marks a report of a failure. */
    public void logEvent(Bundle params, String message, boolean crash) {
        Log.d(TAG, "report " + message + (crash ? " (failure) " : " ") + params);
    }
}
