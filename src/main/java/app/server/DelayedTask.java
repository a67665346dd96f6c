package app.server;

/**
 * A task posted to the server's thread: runnable runs there once time (a
 * SystemClock.uptimeMillis() value; 0 for at once) has come.
 */
public final class DelayedTask {
    public final Runnable runnable;
    public final long time;

    public DelayedTask(Runnable runnable, long time) {
        this.runnable = runnable;
        this.time = time;
    }
}
