package app.callback;

import app.request.Callback;
import app.request.ChunkRequest;

/**
 * Single-method callback that receives a chunk request together with its callback.
 */
public interface ResultCallback {
    void onEvent(ChunkRequest request, Callback callback);
}
