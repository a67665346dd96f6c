package upload;

/**
 * Told the outcome of an upload as text: the server's answer, or the error message (shape: only
 * the members implemented).
 */
public interface StringCallback {
    void onSuccess(String response);

    void onError(String error);
}
