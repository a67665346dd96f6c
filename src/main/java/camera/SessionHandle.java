package camera;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A capture session of a camera as the camera releases it: release() gives the future of its
 * release.
 */
public interface SessionHandle {
    ListenableFuture release();
}
