package app.surface;

import android.util.Size;

import app.async.CameraSessionTask;
import app.dispatch.RequestTarget;

/**
 * Serves surface requests with the surface of host's SurfaceView. request is the request being
 * served and size the size it asks for; currentSize is the size of the view's surface as last
 * reported. surfaceProvided is set once the request got the surface; cancelPending cancels the
 * next request as soon as it arrives.
 */
public final class SurfaceViewImpl {
    public SurfaceHolderHost host;
    public RequestTarget request;
    public CameraSessionTask listener;
    public Size size;
    public Size currentSize;
    public boolean surfaceProvided;
    public boolean cancelPending;

    /** Drops the request served so far: it gets no surface. */
    public void prepareSurface() {
        if (request != null) {
            request.cancel();
        }
    }

    /** True when the view's surface already has the requested size and still awaits handing over. */
    public boolean isSurfaceReady() {
        return !surfaceProvided && request != null && currentSize != null && currentSize.equals(size);
    }
}
