package app.async;

/**
 * One output of a capture session configuration: id is the surface it draws to.
 */
public class OutputSpec {
    public CameraStreamKey id;
}
