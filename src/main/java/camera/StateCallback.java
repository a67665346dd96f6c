package camera;

/**
 * The camera device's state callback: camera is the camera it reports on; shouldRetry tells a
 * scheduled reopen to try the first open again rather than reopen.
 */
public class StateCallback {
    public Camera2Impl camera;
    public boolean retryOpen;

    public boolean shouldRetry() {
        return retryOpen;
    }
}
