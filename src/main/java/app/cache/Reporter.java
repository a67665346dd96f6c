package app.cache;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage statistics of the QQ sign-in code. Items made before init wait in pendingItems until the
 * app fields are known; init completes them and moves them to the queue (items, also named
 * queuedItems). Statistics are not sent anywhere: flush writes the queued items to the log and
 * empties the queue. eventDispatcher and taskAction are kept for the media code that shares this
 * name.
 */
public final class Reporter {

    private static final String TAG = "AttaReporter";
    private static Reporter instance;

    public Object appId;
    public Object appName;
    public Object appVersion;
    public Object packageName;
    public Object openId;
    public Object qqInstalled;
    public Object qqVersion;
    public final Object pendingItems = new ArrayList();
    public final Object items = new ArrayList();
    public final Object queuedItems = items;
    public Object eventDispatcher;
    public Object taskAction;

    public static synchronized Reporter getInstance() {
        if (instance == null) {
            instance = new Reporter();
        }
        return instance;
    }

    /** Records a value read from the SDK, e.g. record("getExpiresIn", "", expiry). */
    public void record(String name, String message, Object value) {
        Log.d(TAG, "record " + name + " " + message + " " + value);
    }

    /** Records an event of the SDK with its error message, if any. */
    public void report(String event, String errorMessage, Object value) {
        Log.d(TAG, "report " + event + " " + errorMessage + " " + value);
    }

    /** Writes the queued items to the log and empties the queue. */
    public static void flush(Reporter reporter) {
        List queue = (List) reporter.items;
        synchronized (queue) {
            for (Object item : queue) {
                Log.d(TAG, "flush " + item);
            }
            queue.clear();
        }
    }
}
