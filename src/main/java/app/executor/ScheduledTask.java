package app.executor;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A task posted to a Handler. completer holds the waiting completer until the task has run or
 * been cancelled; whichever comes first takes it (getAndSet(null)), so only one of them acts
 * (TaskDispatcher kind 5 is the cancel side: it then removes the task from its handler).
 */
public abstract class ScheduledTask implements Runnable {
    public final AtomicReference completer = new AtomicReference();
}
