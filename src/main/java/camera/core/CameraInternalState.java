package camera.core;

/** The internal states of a camera, in the order the public state mapping switches on. */
public enum CameraInternalState {
    PENDING_OPEN,
    OPENING,
    OPEN,
    CONFIGURED,
    CLOSING,
    CLOSED,
    RELEASING,
    RELEASED
}
