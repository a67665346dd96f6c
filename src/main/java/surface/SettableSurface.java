package surface;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A surface that is provided later: getSurfaceFuture completes with the Surface once it is set.
 */
public class SettableSurface {
    public ListenableFuture surfaceFuture;

    public ListenableFuture getSurfaceFuture() {
        return surfaceFuture;
    }
}
