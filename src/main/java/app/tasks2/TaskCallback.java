package app.tasks2;

/** Told that a task is done (shape: only the member implemented). */
public interface TaskCallback {
    void onDone();
}
