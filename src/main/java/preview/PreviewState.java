package preview;

/**
 * Whether a preview is idle or streaming frames.
 */
public enum PreviewState {
    IDLE,
    STREAMING
}
