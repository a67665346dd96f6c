package V3;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the load events of one window and media period (windowIndex and mediaPeriodId) to every
 * listener in listeners.
 */
public final class LoadEventDispatcher {
    public final int windowIndex;
    public final MediaSource.MediaPeriodId mediaPeriodId;
    public final CopyOnWriteArrayList<MediaSourceEventListener> listeners;
    public final long mediaTimeOffsetMs;

    public LoadEventDispatcher(CopyOnWriteArrayList<MediaSourceEventListener> listeners, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, long mediaTimeOffsetMs) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
        this.mediaTimeOffsetMs = mediaTimeOffsetMs;
    }

    /** Load started. */
    public void loadStarted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        for (MediaSourceEventListener listener : listeners) {
            listener.onLoadStarted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
        }
    }

    /** Load completed. */
    public void loadCompleted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        for (MediaSourceEventListener listener : listeners) {
            listener.onLoadCompleted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
        }
    }

    /** Load canceled. */
    public void loadCanceled(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        for (MediaSourceEventListener listener : listeners) {
            listener.onLoadCanceled(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
        }
    }

    /** Load failed. */
    public void loadError(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        for (MediaSourceEventListener listener : listeners) {
            listener.onLoadError(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled);
        }
    }

    /** Upstream data discarded. */
    public void upstreamDiscarded(MediaLoadData mediaLoadData) {
        for (MediaSourceEventListener listener : listeners) {
            listener.onUpstreamDiscarded(windowIndex, mediaPeriodId, mediaLoadData);
        }
    }

    /** Downstream format changed. */
    public void downstreamFormatChanged(MediaLoadData mediaLoadData) {
        for (MediaSourceEventListener listener : listeners) {
            listener.onDownstreamFormatChanged(windowIndex, mediaPeriodId, mediaLoadData);
        }
    }
}
