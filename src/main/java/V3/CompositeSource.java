package V3;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A media source made of child sources. eventDispatcher and drmEventDispatcher are its load and DRM
 * event dispatchers; getMediaPeriodIdForChildMediaPeriodId and getMediaTimeForChildMediaTime
 * translate a child's media period ids and media times into this source's, unchanged unless a
 * subclass says otherwise.
 */
public class CompositeSource {
    public final LoadEventDispatcher eventDispatcher = new LoadEventDispatcher(new CopyOnWriteArrayList<MediaSourceEventListener>(), 0, null, 0L);
    public final B3.a_2 drmEventDispatcher = new B3.a_2(new CopyOnWriteArrayList<Object>(), 0, null, 22);

    /** A load event dispatcher for window 0 and the given media period. */
    public LoadEventDispatcher createEventDispatcher(MediaSource.MediaPeriodId mediaPeriodId) {
        return new LoadEventDispatcher(eventDispatcher.listeners, 0, mediaPeriodId, 0L);
    }

    public MediaSource.MediaPeriodId getMediaPeriodIdForChildMediaPeriodId(Object childId, MediaSource.MediaPeriodId mediaPeriodId) {
        return mediaPeriodId;
    }

    public long getMediaTimeForChildMediaTime(long mediaTimeMs, Object childId) {
        return mediaTimeMs;
    }
}
