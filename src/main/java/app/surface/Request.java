package app.surface;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A request that takes resources on its executor until it is closed.
 */
public final class Request {
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final Executor executor;

    public Request(Executor executor) {
        this.executor = executor;
    }

    // Runs task on the executor; onRejected runs instead when the request is closed or the
    // executor refuses the task.
    public void submit(Runnable task, Runnable onRejected) {
        if (closed.get()) {
            onRejected.run();
            return;
        }
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            onRejected.run();
        }
    }
}
