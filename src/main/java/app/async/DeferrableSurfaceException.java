/*
 * Checked exception carrying a message and the surface key it concerns.
 */
package app.async;

public final class DeferrableSurfaceException extends Exception {
    public final CameraStreamKey surface;

    public DeferrableSurfaceException(String instruction, CameraStreamKey surface) {
        super(instruction);
        this.surface = surface;
    }
}
