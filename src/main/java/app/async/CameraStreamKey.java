package app.async;

import androidx.camera.core.Logger;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A camera stream's surface whose lifetime is tracked: closing it completes the close future, and
 * once it is closed and no longer in use the termination future completes too. counter counts the
 * surfaces alive, limit those in use.
 */
public class CameraStreamKey {
    public static final AtomicInteger counter = new AtomicInteger(0);
    public static final AtomicInteger limit = new AtomicInteger(0);

    public final Object lock = new Object();
    public int useCount;
    public boolean closed;
    public CallbackToFutureAdapter.Completer terminationCompleter;
    public CallbackToFutureAdapter.Completer closeCompleter;
    public final ListenableFuture terminationFuture;
    public final ListenableFuture closeFuture;

    public CameraStreamKey() {
        this.terminationFuture = CallbackToFutureAdapter.getFuture(new DeferrableSurfaceCallback(this, 0));
        this.closeFuture = CallbackToFutureAdapter.getFuture(new DeferrableSurfaceCallback(this, 1));
    }

    /**
     * Closes the surface once; the termination completes here only if nothing uses it any more,
     * and is completed outside the lock.
     */
    public void close() {
        CallbackToFutureAdapter.Completer completer = null;
        synchronized (this.lock) {
            if (!this.closed) {
                this.closed = true;
                this.closeCompleter.set(null);
                if (this.useCount == 0) {
                    completer = this.terminationCompleter;
                    this.terminationCompleter = null;
                }
            }
        }
        if (completer != null) {
            completer.set(null);
        }
    }

    /** Marks the surface as used by one more user. */
    public void start() {
        synchronized (this.lock) {
            this.useCount++;
        }
    }

    /**
     * Marks the surface as used by one user fewer; once a closed surface is no longer in use its
     * termination completes, outside the lock.
     */
    public void stop() {
        CallbackToFutureAdapter.Completer completer = null;
        synchronized (this.lock) {
            this.useCount--;
            if (this.useCount == 0 && this.closed) {
                completer = this.terminationCompleter;
                this.terminationCompleter = null;
            }
        }
        if (completer != null) {
            completer.set(null);
        }
    }

    public void notifyTerminated(int totalCount, int useCount, String prefix) {
        Logger.d("DeferrableSurface", prefix + "[total_surfaces=" + totalCount + ", used_surfaces=" + useCount + "](" + this + "}");
    }
}
