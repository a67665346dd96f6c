package app.gl;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Draws camera frames with OpenGL on its own executor.
 */
public class GlRenderer {

    public final Executor executor;

    public GlRenderer(Executor executor) {
        this.executor = executor;
    }

    /** Runs task on the renderer's executor; when the executor refuses it, onRejected runs instead. */
    public void runTask(Runnable task, Runnable onRejected) {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            onRejected.run();
        }
    }
}
