package app.result;

/**
 * Told the outcome of reading one chunk of a stream: the chunk's data, or the error that ended
 * the read.
 */
public interface ResultCallback {

    void onDataChunk(Object buffer);

    void onChunkFailure(Exception error);

    /** Told that the stream ended after its last chunk. */
    default void onComplete() {
    }
}
