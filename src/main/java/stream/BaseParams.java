package stream;

/**
 * Sits between an upstream ChunkRequest and its own data callback: what upstream emits passes
 * through onData (which subclasses override to transform it) and goes on to the callback.
 */
public class BaseParams implements ChunkRequest, DataCallback {
    public ChunkRequest upstream;
    public DataCallback dataCallback;
    public boolean ended;
    public Exception endException;

    /** Takes over upstream's data. */
    public void attach(ChunkRequest emitter) {
        if (upstream != null) {
            upstream.setDataCallback(null);
        }
        upstream = emitter;
        emitter.setDataCallback(this);
    }

    @Override
    public void setDataCallback(DataCallback callback) {
        dataCallback = callback;
    }

    @Override
    public DataCallback getDataCallback() {
        return dataCallback;
    }

    @Override
    public boolean isPaused() {
        return upstream != null && upstream.isPaused();
    }

    @Override
    public void onData(ChunkRequest emitter, Callback bb) {
        if (ended) {
            bb.recycle();
            return;
        }
        com.bumptech.glide.MiscHelpers.emitAllData(this, bb);
    }

    /** Ends this stream once; ex is null for a clean end. */
    public void end(Exception ex) {
        if (ended) {
            return;
        }
        ended = true;
        endException = ex;
    }

    public void applyTo(Exception ex) {
        end(ex);
    }
}
