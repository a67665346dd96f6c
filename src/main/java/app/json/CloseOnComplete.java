/*
 * A future that closes its ChunkRequest when it is cancelled; completing normally does not close
 * the request here.
 */
package app.json;

import app.io.ChunkRequest;

import future.SettableFuture;

public final class CloseOnComplete extends SettableFuture {
    public final ChunkRequest resource;

    public CloseOnComplete(ChunkRequest chunkRequest) {
        this.resource = chunkRequest;
    }

    @Override // future.SettableFuture
    public final void onCancelled() {
        this.resource.close();
    }
}
