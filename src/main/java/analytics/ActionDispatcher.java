package analytics;

import playback.QueueItem;

/**
 * Sends playback analytics events. selectionHelper holds the queue the events refer to.
 */
public abstract class ActionDispatcher {
    public Object selectionHelper;

    /** The time an event on the given queue item (or none) happens at. */
    public abstract Object createEventTime(QueueItem item);

    public abstract void sendEvent(Object eventTime, int eventCode, EventAction action);
}
