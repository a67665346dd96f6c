package callbacks;

/**
 * Receives the outcome of a download: the saved file's path, or an error message.
 */
public interface ResultCallback {

    void onSuccess(String result);

    void onError(String message);
}
