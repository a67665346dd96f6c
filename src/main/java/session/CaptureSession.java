package session;

/**
 * A capture session of a camera2 camera: state is its int-coded state (SessionStates).
 */
public class CaptureSession {
    public int state;
}
