package app.chunk;

import app.media.CallbackDispatcher;
import app.request.ChunkRequest;

/**
 * Sets up how the data of a chunk request is taken in: configure attaches the end callback and
 * a data listener, intercept gets each chunk with the chain that passes it on.
 */
public interface SessionCallback {

    void configure(ChunkRequest chunkRequest, CallbackDispatcher callbackDispatcher);

    void intercept(ChunkRequest chunkRequest, ChunkChain chain);

    boolean isCancelled();
}
