package events;

/**
 * Hands an event on; DispatchRunnable (futures) runs dispatch on the thread it is posted to.
 */
public interface Dispatcher {
    void dispatch(Callback callback);
}
