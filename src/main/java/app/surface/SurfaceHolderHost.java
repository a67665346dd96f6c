package app.surface;

import android.view.SurfaceView;

/**
 * A preview shown on a SurfaceView: surfaceView is the view, surfaceImpl serves its surface
 * requests.
 */
public final class SurfaceHolderHost {
    public SurfaceView surfaceView;
    public SurfaceViewImpl surfaceImpl;
}
