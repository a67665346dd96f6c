package camerastate;

/**
 * The state callback of a camera device; target is the camera it reports on (a Camera2Impl).
 * ActionRunnable kind 8 is its scheduled reconnect.
 */
public class CameraStateCallback {
    public Object target;

    public CameraStateCallback(Object target) {
        this.target = target;
    }
}
