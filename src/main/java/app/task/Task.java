package app.task;

/**
 * A piece of asynchronous work: run starts it, and continueWith hands its outcome on to the given
 * callback once it is done.
 */
public interface Task {
    void run();

    Task continueWith(ThenCallback callback);

    boolean isCanceled();

    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
