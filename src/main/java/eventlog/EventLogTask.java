package eventlog;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Usage event reporter. Events that could not be sent wait in the event log file of context's
 * external cache directory (UiTaskRunnable kind 16 writes them, DispatchRunnable's default branch
 * reads them back and reports each one again).
 */
public final class EventLogTask {
    public Context context;

    public EventLogTask(Context context) {
        this.context = context;
    }

    public void reportEvent(String eventCode, Map params) {
        Log.i("EventLogTask", "Event code: " + eventCode + " " + params);
    }
}
