package app.transfer;

/** A request that is told when reading a chunk of its body failed. */
public interface HttpRequest {
    void onChunkFailure(Exception error);
}
