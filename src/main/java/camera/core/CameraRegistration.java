package camera.core;

/** One camera's entry in the registry: the internal state it last reported. */
public class CameraRegistration {
    public CameraInternalState state;
}
