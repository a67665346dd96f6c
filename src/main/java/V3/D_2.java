package V3;

import java.io.IOException;

/** Receives the load events of a media source, per window and media period. */
public interface D_2 {
    /** A load started. */
    void v(int windowIndex, x_2 mediaPeriodId, o_2 loadEventInfo, t_2 mediaLoadData);

    /** A load completed. */
    void f(int windowIndex, x_2 mediaPeriodId, o_2 loadEventInfo, t_2 mediaLoadData);

    /** A load was canceled. */
    void k(int windowIndex, x_2 mediaPeriodId, o_2 loadEventInfo, t_2 mediaLoadData);

    /** A load failed. */
    void e(int windowIndex, x_2 mediaPeriodId, o_2 loadEventInfo, t_2 mediaLoadData, IOException error, boolean wasCanceled);

    /** Data was discarded from the upstream end of the buffer. */
    void n(int windowIndex, x_2 mediaPeriodId, t_2 mediaLoadData);

    /** The format of the downstream media changed. */
    void s(int windowIndex, x_2 mediaPeriodId, t_2 mediaLoadData);
}
