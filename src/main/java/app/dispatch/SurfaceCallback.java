package app.dispatch;

/**
 * Told when a surface request needs a surface.
 */
public interface SurfaceCallback {
    void onSurfaceAvailable(RequestTarget requestTarget);
}
