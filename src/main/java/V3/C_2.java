package V3;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the load events of one window and media period (a and b) to every listener in c.
 */
public final class C_2 {
    public final int a;
    public final MediaSource.MediaPeriodId b;
    public final CopyOnWriteArrayList<D_2> c;
    public final long d;

    public C_2(CopyOnWriteArrayList<D_2> listeners, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, long mediaTimeOffsetMs) {
        this.c = listeners;
        this.a = windowIndex;
        this.b = mediaPeriodId;
        this.d = mediaTimeOffsetMs;
    }

    /** Load started. */
    public void e(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        for (D_2 listener : c) {
            listener.v(a, b, loadEventInfo, mediaLoadData);
        }
    }

    /** Load completed. */
    public void h(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        for (D_2 listener : c) {
            listener.f(a, b, loadEventInfo, mediaLoadData);
        }
    }

    /** Load canceled. */
    public void m(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        for (D_2 listener : c) {
            listener.k(a, b, loadEventInfo, mediaLoadData);
        }
    }

    /** Load failed. */
    public void k(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        for (D_2 listener : c) {
            listener.e(a, b, loadEventInfo, mediaLoadData, error, wasCanceled);
        }
    }

    /** Upstream data discarded. */
    public void n(MediaLoadData mediaLoadData) {
        for (D_2 listener : c) {
            listener.n(a, b, mediaLoadData);
        }
    }

    /** Downstream format changed. */
    public void c(MediaLoadData mediaLoadData) {
        for (D_2 listener : c) {
            listener.s(a, b, mediaLoadData);
        }
    }
}
