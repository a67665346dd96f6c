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

    // Told the result of a combined future (CombinedFuture.addCallback); other hubs leave it out.
    default void onSuccess(Object result) {
    }

    // Told the failure of a combined future (CombinedFuture.addCallback); other hubs leave it out.
    default void onFailure(Throwable throwable) {
    }
}
