package app.ssl;

/**
 * Shape from TaskDispatcher kind 20: holds a pending task that the posted step releases once; the
 * step keeps this holder only weakly.
 */
public final class SslErrorInfo {
    public Releasable pendingTask;

    /** A held task that can be let go. */
    public interface Releasable {
        void release();
    }
}
