package app.request;

/**
 * A request handed to a ResultCallback together with the callback that serves it.
 */
public class ChunkRequest {

    /** Told when the request's data has ended. */
    public app.media.CallbackDispatcher dispatcher;

    /** Gets each chunk of the request's data. */
    public app.chunk.SessionCallback listener;

    public void setDispatcher(app.media.CallbackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void addListener(app.chunk.SessionCallback listener) {
        this.listener = listener;
    }
}
