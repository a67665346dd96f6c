package app.callback;

import app.request.Callback;
import app.request.ChunkRequest;

/**
 * Single-method callback that receives a chunk request together with its callback.
 */
public interface ResultCallback {
    // Hubs that take chunk requests through SessionCallback.configure instead leave this out.
    default void onEvent(ChunkRequest request, Callback callback) {
    }
}
