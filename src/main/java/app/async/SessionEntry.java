package app.async;

/**
 * A new value of a camera's state: status is the state it moved to.
 */
public class SessionEntry {
    public SessionStatus status;
}
