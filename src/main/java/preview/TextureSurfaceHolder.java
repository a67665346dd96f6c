package preview;

import com.google.common.util.concurrent.ListenableFuture;

import app.async.CameraSessionTask;
import app.dispatch.RequestTarget;

/**
 * A texture view's preview surface state: pendingTask is told to release the surface,
 * pendingFuture is the future of the surface's release and pendingRequest the request it was
 * made for; each is cleared once its surface is released.
 */
public class TextureSurfaceHolder {
    public CameraSessionTask pendingTask;
    public ListenableFuture pendingFuture;
    public RequestTarget pendingRequest;
}
