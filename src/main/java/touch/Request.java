package touch;

/**
 * The sphere renderer's rotation as SphereTouchListener sets it: the pitch in degrees, the roll in
 * radians, and the pitch and yaw rotation matrices (4x4, as android.opengl.Matrix fills them).
 * Readers lock on the object.
 */
public final class Request {
    public float pitch;
    public float roll;
    public final float[] pitchMatrix = new float[16];
    public final float[] yawMatrix = new float[16];
}
