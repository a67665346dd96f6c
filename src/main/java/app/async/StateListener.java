package app.async;

/**
 * Told when the state of what it watches has changed.
 */
public interface StateListener {

    void onStateChanged(StateEvent stateEvent);
}
