/*
 * Stores a future completer on a CameraStreamKey: type 0 keeps it as the termination completer and
 * any other type as the close completer. Each write happens under the key's lock, and the returned
 * string names the future for debugging.
 */
package app.async;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class DeferrableSurfaceCallback implements CallbackToFutureAdapter.Resolver {
    public final int type;
    public final CameraStreamKey surface;

    public DeferrableSurfaceCallback(CameraStreamKey cameraStreamKey, int type) {
        this.type = type;
        this.surface = cameraStreamKey;
    }

    private final Object attachTerminationCompleter(CallbackToFutureAdapter.Completer completer) {
        CameraStreamKey surface = this.surface;
        synchronized (surface.lock) {
            surface.terminationCompleter = completer;
        }
        return "DeferrableSurface-termination(" + surface + ")";
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (type) {
            case 0:
                return attachTerminationCompleter(completer);
            default:
                {
                    CameraStreamKey surface = this.surface;
                    synchronized (surface.lock) {
                        surface.closeCompleter = completer;
                    }
                    return "DeferrableSurface-close(" + surface + ")";
                }
        }
    }
}
