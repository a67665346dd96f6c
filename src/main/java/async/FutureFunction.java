package async;

import com.google.common.util.concurrent.ListenableFuture;

/** The next asynchronous step of a chain: turns a result into the future of the following one. */
public interface FutureFunction {
    ListenableFuture apply(Object input);
}
