package completer;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * The future of a surface's release, as the surface's holder keeps it.
 */
public interface FutureHandle extends ListenableFuture {
}
