package camera;

/**
 * Constants of the camera2 camera control: INITIAL_STATE is the state it starts in.
 */
public final class Camera2Control {
    public static final int INITIAL_STATE = 0;

    private Camera2Control() {
    }
}
