package futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

import concurrent.CompletionCallback;

/**
 * Run once future is done: hands its value to the callback, or the error it failed with.
 */
public final class CallbackRunnable implements Runnable {

    public final int kind;
    public final ListenableFuture future;
    public final CompletionCallback callback;

    public CallbackRunnable(int kind, ListenableFuture future, CompletionCallback callback) {
        this.kind = kind;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = FutureUtils.getDoneFuture(future);
        } catch (ExecutionException e) {
            callback.onError(e.getCause());
            return;
        } catch (RuntimeException | Error e) {
            callback.onError(e);
            return;
        }
        callback.onSuccess(value);
    }
}
