package app.dispatch;

import android.util.Size;

import androidx.camera.core.impl.utils.futures.FutureCallback;

/**
 * A request for a surface to show the camera preview on. resolution is the size asked for (size
 * holds the same size for the callers that read it under that name); completer hears when the
 * request is finished; cancel() marks a request that will get no surface.
 */
public final class RequestTarget {
    public Size resolution;
    public Size size;
    public FutureCallback completer;
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
