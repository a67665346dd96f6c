package network;

/**
 * Marks a callback of the app's sign-in requests (shape: the requests' outcomes come through
 * LoginListener and HttpCallback, which its implementors also implement).
 */
public interface RequestCallback {
}
