package app.async;

/**
 * The states of a camera as its observers see them.
 */
public enum SessionStatus {
    PENDING_OPEN,
    OPENING,
    OPEN,
    CLOSING,
    CLOSED,
    RELEASING,
    RELEASED
}
