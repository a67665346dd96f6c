package events;

import stream.Callback;
import stream.ChunkRequest;
import stream.DataCallback;

/**
 * Kind 6: a data callback that drops whatever arrives, used once a stream has failed.
 */
public final class EventSwitch implements DataCallback {
    public final int kind;

    public EventSwitch(int kind) {
        this.kind = kind;
    }

    @Override
    public void onData(ChunkRequest emitter, Callback bb) {
        bb.recycle();
    }
}
