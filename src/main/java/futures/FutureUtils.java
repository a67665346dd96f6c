/*
 * Static helpers for ListenableFutures. They read a result while ignoring interrupts, wrap values
 * and pending futures, forward a future's outcome to a completer, and chain a transformation task.
 * getDoneFuture is what the type-0 listener in DispatchRunnable uses to read a completed input,
 * and addCallback registers that listener on the chosen executor.
 */
package futures;

import camerautil.ExecutorProvider;

import app.limit.RateLimiter;

import app.runner.TaskDispatcher;

import util.ActivityCallback;

import app.callbacks4.CallbackAdapter;

import app.theme2.CommonUtils;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class FutureUtils {
    public static Object getDoneFuture(ListenableFuture firstOfPairCall) throws ExecutionException {
        boolean isDone = firstOfPairCall.isDone();
        // Precondition: the future is done. checkState is given the future in its message for the
        // case where it is not.
        CommonUtils.checkState("Future was expected to be done, " + firstOfPairCall, isDone);
        return getUninterruptibly(firstOfPairCall);
    }

    public static Object getUninterruptibly(Future future) throws ExecutionException {
        // get is retried after each interrupt, and the interrupt flag is restored before returning
        // or throwing. For example, two interrupts followed by a value return that value with the
        // thread still marked interrupted. ExecutionException and unchecked failures pass through.
        boolean interrupted = false;
        while (true) {
            try {
                Object result = future.get();
                if (!interrupted) {
                    return result;
                }
                Thread.currentThread().interrupt();
                return result;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    public static Futures immediateFuture(Object value) {
        // null maps to the shared NULL_FUTURE instead of a new instance.
        if (value == null) {
            return Futures.NULL_FUTURE;
        }
        return new Futures(value, 0);
    }

    public static ListenableFuture wrapFuture(ListenableFuture future) {
        // getClass throws NullPointerException for a null future. A future that is already done is
        // returned as it is.
        future.getClass();
        if (future.isDone()) {
            return future;
        }
        return CallbackToFutureAdapter.getFuture(new ActivityCallback(future, 11));
    }

    public static void addCallback(boolean addCancelCallback, ListenableFuture listenableFutures, CallbackToFutureAdapter.Completer resultCallback, RateLimiter executor) {
        // These getClass calls reject null arguments before any listener is attached.
        listenableFutures.getClass();
        resultCallback.getClass();
        executor.getClass();
        CallbackAdapter listener = new CallbackAdapter(resultCallback, 9);
        // Once the future is done, DispatchRunnable type 0 runs on executor and passes the outcome
        // to the CallbackAdapter that wraps resultCallback.
        listenableFutures.addListener(new DispatchRunnable(0, listenableFutures, listener), executor);
        // The extra listener is added to the completer's cancellation on the direct executor.
        if (addCancelCallback) {
            TaskDispatcher callback = new TaskDispatcher(listenableFutures, 8);
            executor = ExecutorProvider.directExecutor();
            resultCallback.addCancellationListener(callback, executor);
        }
    }

    public static ListenableTask transform(ListenableFuture futures, Transformer function, Executor executor) {
        ListenableTask newFuture = new ListenableTask(function, futures);
        // The task listens on the input through executor and is returned at once, before the input
        // is done.
        futures.addListener(newFuture, executor);
        return newFuture;
    }

}
