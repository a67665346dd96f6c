package app.events;

import android.os.SystemClock;
import android.util.SparseArray;

import commands.CommandCode;

/**
 * Sends playback events: each goes out with the time it was taken at (currentContext) and its
 * event flag, and the last time and event of every flag are kept.
 */
public final class ActionDispatcher {
    public final SparseArray<Object> eventTimes = new SparseArray<>();
    public final SparseArray<CommandCode> events = new SparseArray<>();

    public Object currentContext() {
        return SystemClock.elapsedRealtime();
    }

    public void dispatch(Object eventTime, int eventFlag, CommandCode event) {
        eventTimes.put(eventFlag, eventTime);
        events.put(eventFlag, event);
    }
}
