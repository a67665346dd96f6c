package touch;

/** Told the device's heading (yaw) and orientation angles, as SphereTouchListener is. */
public interface RotationListener {
    void setYaw(float angle, float[] currentEulerAngles);
}
