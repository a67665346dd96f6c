package futures;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Turns the result of one future into the next future of a chain.
 */
public interface Transformer {

    ListenableFuture apply(Object input) throws Exception;

    /** The step's result as a plain value, for the steps that hand on a value rather than a future; by default the future apply gives. */
    default Object applyProvider(Object input) throws Exception {
        return apply(input);
    }
}
