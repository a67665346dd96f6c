package app.task;

/**
 * Computes a value; may throw.
 */
public interface ValueCallable {
    Object call() throws Exception;
}
