package V3;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A media source made of child sources. d and e are its load and DRM event dispatchers; r and s
 * translate a child's media period ids and media times into this source's, unchanged unless a
 * subclass says otherwise.
 */
public class j {
    public final C_2 d = new C_2(new CopyOnWriteArrayList<D_2>(), 0, null, 0L);
    public final B3.a_2 e = new B3.a_2(new CopyOnWriteArrayList<Object>(), 0, null, 22);

    /** A load event dispatcher for window 0 and the given media period. */
    public C_2 a(MediaSource.MediaPeriodId mediaPeriodId) {
        return new C_2(d.c, 0, mediaPeriodId, 0L);
    }

    public MediaSource.MediaPeriodId r(Object childId, MediaSource.MediaPeriodId mediaPeriodId) {
        return mediaPeriodId;
    }

    public long s(long mediaTimeMs, Object childId) {
        return mediaTimeMs;
    }
}
