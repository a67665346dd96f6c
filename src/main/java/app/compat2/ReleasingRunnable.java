package app.compat2;

import futures.DispatchRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the tasks handed to it one after another on a background thread: each task is wrapped so that,
 * once it ends, release() starts the next.
 */
public final class ReleasingRunnable implements Executor {
    private static final Executor BACKGROUND = Executors.newCachedThreadPool();
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private Runnable active;

    @Override
    public synchronized void execute(Runnable task) {
        this.queue.offer(new DispatchRunnable(15, task, this));
        if (this.active == null) {
            release();
        }
    }

    public synchronized void release() {
        Runnable next = this.queue.poll();
        this.active = next;
        if (next != null) {
            BACKGROUND.execute(next);
        }
    }
}
