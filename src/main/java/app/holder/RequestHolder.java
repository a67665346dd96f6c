package app.holder;

/**
 * Holds the request a resource callback delivers to.
 */
public final class RequestHolder {
    public Object request;

    public RequestHolder(Object request) {
        this.request = request;
    }
}
