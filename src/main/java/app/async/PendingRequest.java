package app.async;

/**
 * A request queued while another one was active; it is handed to the RequestDispatcher when the
 * active one ends.
 */
public class PendingRequest {
}
