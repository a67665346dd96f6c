/*
 * Combines a list of ListenableFutures into one future whose value is a List of their results,
 * backed by a delegate built with CallbackToFutureAdapter. The constructor prefills one result
 * slot per input and attaches an indexed listener to each input on the given executor. The
 * completer stored in callback finishes the delegate. The Future methods forward to the delegate
 * with two exceptions: cancel first cancels every input, and the untimed get first waits on the
 * inputs, in order, on the calling thread.
 */
package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.limit.RateLimiter;

import app.callback.ResultCallback;

import camerautil.ExecutorProvider;

import app.runner.TaskDispatcher;

import app.callback4.MultiCallback;

import app.flashlight.FlashlightTask;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public final class CombinedFuture implements ListenableFuture {
    /**
     * Inputs in the same order as their result slots in values. This may be null, and cancel and
     * get check for that.
     */
    public ArrayList futures;
    /**
     * Starts at the number of inputs.
     */
    public final AtomicInteger remaining;
    /**
     * When true, the untimed get stops walking the inputs at the first failed one and waits on the
     * delegate instead.
     */
    public final boolean allMustSucceed;
    public final ListenableFuture delegate;
    public CallbackToFutureAdapter.Completer callback;
    /**
     * One slot per input, prefilled with null so that slot j exists before input j completes.
     */
    public ArrayList values;

    public CombinedFuture(ArrayList listenableCombinedFutures, boolean allMustSucceed, Executor executor) {
        this.futures = listenableCombinedFutures;
        this.values = new ArrayList<>(listenableCombinedFutures.size());
        this.allMustSucceed = allMustSucceed;
        this.remaining = new AtomicInteger(listenableCombinedFutures.size());
        // callback is read right after this call, so it must already hold the delegate's completer
        // by then. getFuture runs its resolver before it returns.
        this.delegate = CallbackToFutureAdapter.getFuture(new MultiCallback(this, 5));
        addListener(new TaskDispatcher(this, 9), ExecutorProvider.directExecutor());
        // With no inputs, the result completes at once with an empty list.
        if (this.futures.isEmpty()) {
            this.callback.set(new ArrayList(this.values));
        } else {
            for (int i = 0; i < this.futures.size(); i++) {
                this.values.add(null);
            }
            List listenableFutures = this.futures;
            for (int j = 0; j < listenableFutures.size(); j++) {
                ListenableFuture listenableFuture = (ListenableFuture) listenableFutures.get(j);
                // Each listener is given its input's index j, which matches that input's slot in
                // values.
                listenableFuture.addListener(new FlashlightTask(this, j, listenableFuture, 3), executor);
            }
        }
    }

    @Override
    public final void addListener(Runnable atlasRunnable, Executor executor) {
        this.delegate.addListener(atlasRunnable, executor);
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Inputs are cancelled before the delegate. The return value reports only whether the
        // delegate was cancelled.
        ArrayList inputs = this.futures;
        if (inputs != null) {
            for (ListenableFuture current : (ArrayList<ListenableFuture>) inputs) {
                current.cancel(mayInterruptIfRunning);
            }
        }
        return this.delegate.cancel(mayInterruptIfRunning);
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override // java.util.concurrent.Future
    public final Object get() throws InterruptedException, ExecutionException {
        ArrayList list = this.futures;
        if (list != null && !isDone()) {
            for (ListenableFuture next : (ArrayList<ListenableFuture>) list) {
                // get on a failed input returns by throwing, and the input is then done, so the
                // loop ends. InterruptedException and Error escape to the caller; other failures
                // are skipped unless allMustSucceed is set.
                while (!next.isDone()) {
                    try {
                        next.get();
                    } catch (InterruptedException | Error throwable) {
                        throw throwable;
                    } catch (Throwable ignored) {
                        if (this.allMustSucceed) {
                            return (List) this.delegate.get();
                        }
                    }
                }
            }
        }
        // For example, with inputs A and B this waits on A, then on B, then returns the delegate's
        // list.
        return (List) this.delegate.get();
    }

    /** Tells callback on executor, once every input is done, of the list of results or the failure. */
    public final void addCallback(ResultCallback callback, Executor executor) {
        addListener(() -> {
            Object result;
            try {
                // An ExecutionException is unwrapped to its cause. Cancellation and other
                // throwables reach onFailure unchanged.
                result = this.delegate.get();
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (Throwable throwable) {
                callback.onFailure(throwable);
                return;
            }
            callback.onSuccess(result);
        }, executor);
    }

    @Override // java.util.concurrent.Future
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The timed form waits only on the delegate and never walks the inputs.
        return (List) this.delegate.get(timeout, unit);
    }
}
