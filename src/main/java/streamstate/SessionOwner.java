package streamstate;

import androidx.camera.core.impl.utils.futures.FutureChain;
import androidx.lifecycle.MutableLiveData;

import preview.PreviewState;

/**
 * Observes a camera for its preview: keeps the preview's state (posted to liveState when it
 * changes) and the future of the start of its stream while one is pending.
 */
public class SessionOwner {
    public final MutableLiveData liveState = new MutableLiveData();
    public PreviewState state;
    public FutureChain pendingFuture;

    public void setState(PreviewState state) {
        synchronized (this) {
            if (this.state == state) {
                return;
            }
            this.state = state;
        }
        liveState.postValue(state);
    }
}
