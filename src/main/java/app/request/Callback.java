package app.request;

/**
 * Callback handed over with a ChunkRequest; attach links another callback to it.
 */
public interface Callback {
    void attach(Callback callback);
}
