package stream;

/**
 * Receives the bytes a ChunkRequest emits.
 */
public interface DataCallback {
    void onData(ChunkRequest emitter, Callback bb);
}
