package app.async;

/** A camera step that waits to be run (TaskRunnable job 16 runs it). */
public interface PendingTask {
    void execute();
}
