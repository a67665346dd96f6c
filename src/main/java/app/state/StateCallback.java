package app.state;

import app.event.Event;

/** Told of an event (shape: only the member implemented). */
public interface StateCallback {
    void onEvent(Event event);
}
