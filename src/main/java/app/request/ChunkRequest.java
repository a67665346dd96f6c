package app.request;

/**
 * A request handed to a ResultCallback together with the callback that serves it.
 */
public class ChunkRequest {
}
