package app.capture;

/**
 * A resource handed to a request; closed when the request no longer takes it.
 */
public interface ActionCallback {
    void close();
}
