package app.dispatch;

import android.view.Surface;

import app.async.CameraStreamKey;

/** A camera stream surface that is available at once: the given Surface. */
public class SurfaceOutput extends CameraStreamKey {
    public final Surface surface;

    public SurfaceOutput(Surface surface) {
        this.surface = surface;
    }

    /** The surface is given once and never replaced, so there is nothing to update. */
    public void updateSurface() {
    }
}
