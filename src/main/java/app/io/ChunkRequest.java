package app.io;

/**
 * A running request that delivers its body in chunks; CloseOnComplete closes it when its result is
 * cancelled.
 */
public interface ChunkRequest {
    void close();

    /** The name ReportManager reads the body's text with (as a charset name); null for the default. */
    String getUrl();

    /** Sets the callback each chunk of the body goes to. */
    void setCallback(app.callback.ResultCallback callback);

    /** Sets the callback told when the body has ended: null when complete, else the error. */
    void setDispatcher(app.transfer.HttpRequest dispatcher);
}
