/*
 * Fires a shared SignalState at most once: under its lock, the first call of signal or deliver
 * sets the flag, wakes waiting threads and fires; deliver also stores its value. Later calls do
 * nothing.
 */
package app.worker;

import app.concurrent.SignalState;

public final class OneShotSignal {

    /** Shared internals: lock + flag/value. */
    public final SignalState state = new SignalState();

    public final void signal() {
        SignalState s = state;
        synchronized (s.lock) {
            if (!s.signaled) { s.signaled=true; s.lock.notifyAll(); s.fire(); }
        }
    }

    public final void deliver(Object v) {
        SignalState s = state;
        synchronized (s.lock) {
            if (!s.signaled) { s.signaled = true; s.value = v; s.lock.notifyAll(); s.fire(); }
        }
    }
}
