package app.camera;

import app.async.CameraSessionTask;
import app.dispatch.RequestTarget;

/**
 * Holds the surface request a preview draws for: activeRequest the request being served,
 * requestState what is known of its surface's release, sessionTask the task told once the
 * surface is no longer in use.
 */
public class RequestManager {
    public RequestTarget activeRequest;
    public Object requestState;
    public CameraSessionTask sessionTask;
}
