package camera;

/**
 * Holds the camera whose active flag ActionRunnable kind 7 switches off while the camera is in
 * state 2.
 */
public class SwitchStateHolder {
    public Camera camera;

    public SwitchStateHolder(Camera camera) {
        this.camera = camera;
    }

    /** A camera's int-coded state and whether it is active. */
    public static class Camera {
        public int state;
        public boolean active;

        public void setActive(boolean active) {
            this.active = active;
        }
    }
}
