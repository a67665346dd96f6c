package V3;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the load events of one window and media period (a and b) to every listener in c.
 */
public final class C_2 {
    public final int a;
    public final x_2 b;
    public final CopyOnWriteArrayList<D_2> c;
    public final long d;

    public C_2(CopyOnWriteArrayList<D_2> listeners, int windowIndex, x_2 mediaPeriodId, long mediaTimeOffsetMs) {
        this.c = listeners;
        this.a = windowIndex;
        this.b = mediaPeriodId;
        this.d = mediaTimeOffsetMs;
    }

    /** Load started. */
    public void e(o_2 loadEventInfo, t_2 mediaLoadData) {
        for (D_2 listener : c) {
            listener.v(a, b, loadEventInfo, mediaLoadData);
        }
    }

    /** Load completed. */
    public void h(o_2 loadEventInfo, t_2 mediaLoadData) {
        for (D_2 listener : c) {
            listener.f(a, b, loadEventInfo, mediaLoadData);
        }
    }

    /** Load canceled. */
    public void m(o_2 loadEventInfo, t_2 mediaLoadData) {
        for (D_2 listener : c) {
            listener.k(a, b, loadEventInfo, mediaLoadData);
        }
    }

    /** Load failed. */
    public void k(o_2 loadEventInfo, t_2 mediaLoadData, IOException error, boolean wasCanceled) {
        for (D_2 listener : c) {
            listener.e(a, b, loadEventInfo, mediaLoadData, error, wasCanceled);
        }
    }

    /** Upstream data discarded. */
    public void n(t_2 mediaLoadData) {
        for (D_2 listener : c) {
            listener.n(a, b, mediaLoadData);
        }
    }

    /** Downstream format changed. */
    public void c(t_2 mediaLoadData) {
        for (D_2 listener : c) {
            listener.s(a, b, mediaLoadData);
        }
    }
}
