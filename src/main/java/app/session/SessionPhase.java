package app.session;

/**
 * The phase of a preview stream: idle, or streaming frames.
 */
public enum SessionPhase {
    IDLE,
    STREAMING
}
