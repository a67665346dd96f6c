package app.request;

import androidx.camera.core.SurfaceRequest;

/**
 * Holds the surface request a preview is being drawn for.
 */
public class RequestManager {

    public SurfaceRequest surfaceRequest;
}
