package app.io;

/**
 * A running request that delivers its body in chunks; CloseOnComplete closes it when its result is
 * cancelled.
 */
public interface ChunkRequest {
    void close();
}
