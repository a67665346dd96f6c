package stream;

/**
 * A source of bytes, handed to its data callback as they arrive.
 */
public interface ChunkRequest {
    void setDataCallback(DataCallback callback);

    DataCallback getDataCallback();

    boolean isPaused();
}
