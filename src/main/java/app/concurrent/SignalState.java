package app.concurrent;

import java.util.ArrayList;

/**
 * State shared by a one-shot signal: the lock its waiters wait on, whether it has been signalled,
 * the delivered value, and the callbacks run once it is.
 */
public final class SignalState {
    public final Object lock = new Object();
    public boolean signaled;
    public Object value;
    public final ArrayList<Runnable> listeners = new ArrayList<>();

    /** Runs, once, every callback waiting for the signal. Called with lock held. */
    public final void fire() {
        ArrayList<Runnable> pending = new ArrayList<>(listeners);
        listeners.clear();
        for (Runnable listener : pending) {
            listener.run();
        }
    }
}
