package futures;

import com.google.common.util.concurrent.ListenableFuture;

import concurrent.FutureCompleter;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future that others can be chained onto. It hands every call on to the future it wraps;
 * completer is the completer that a resolver attaches to it.
 */
public class FutureListener implements ListenableFuture {

    public final ListenableFuture delegate;

    public FutureCompleter completer;

    FutureListener(ListenableFuture delegate) {
        this.delegate = delegate;
    }

    /** future itself when it is already a chain, else a chain around it. */
    public static FutureListener from(ListenableFuture future) {
        return future instanceof FutureListener ? (FutureListener) future : new FutureListener(future);
    }

    public static FutureListener of(ListenableFuture future) {
        return from(future);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
