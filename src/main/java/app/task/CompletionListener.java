package app.task;

/**
 * Told how a continuation ended: with a result, cancelled, or failed.
 */
public interface CompletionListener {
    void complete(Object result);

    void cancel();

    void fail(Exception e);
}
