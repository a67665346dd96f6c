package concurrent;

/** Told how an asynchronous operation ended. */
public interface CompletionCallback {
    void onSuccess(Object result);

    void onError(Throwable error);
}
