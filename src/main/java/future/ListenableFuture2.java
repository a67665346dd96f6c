package future;

/**
 * A task result that can be cancelled and asked whether it finished or was cancelled.
 */
public interface ListenableFuture2 {

    boolean cancel(boolean mayInterruptIfRunning);

    boolean isCancelled();

    boolean isDone();
}
