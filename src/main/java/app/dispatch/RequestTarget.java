package app.dispatch;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

/**
 * A request for a surface to show the camera preview on. resolution is the size asked for (size
 * holds the same size for the callers that read it under that name); completer hears when the
 * request is finished; cancel() marks a request that will get no surface. provideSurface hands
 * the surface over: resultListener is told on resultExecutor once it is no longer used.
 */
public final class RequestTarget {
    public Size resolution;
    public Size size;
    public FutureCallback completer;
    public boolean cancelled;
    public Surface surface;
    public Executor resultExecutor;
    public Consumer resultListener;

    public void cancel() {
        cancelled = true;
    }

    public void provideSurface(Surface surface, Executor resultExecutor, Consumer resultListener) {
        this.surface = surface;
        this.resultExecutor = resultExecutor;
        this.resultListener = resultListener;
        if (completer != null) {
            completer.onSuccess(surface);
        }
    }
}
