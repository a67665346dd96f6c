package futures;

import camerautil.ExecutorProvider;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * One link of a chain built by FutureUtils.transform: it is the input's listener, and when the
 * input is done it hands the result to the function and completes with the future the function
 * returns. inputFuture holds that returned future until DispatchRunnable kind 11 has read it.
 */
public final class ListenableTask extends FutureListener implements Runnable {
    public Transformer function;
    public ListenableFuture source;
    public volatile ListenableFuture inputFuture;
    public CallbackToFutureAdapter.Completer callback;

    public ListenableTask(Transformer function, ListenableFuture source) {
        this(function, source, new CallbackToFutureAdapter.Completer[1]);
    }

    private ListenableTask(Transformer function, ListenableFuture source, CallbackToFutureAdapter.Completer[] holder) {
        // getFuture runs the resolver at once, so holder carries the completer out of it.
        super(CallbackToFutureAdapter.getFuture(completer -> {
            holder[0] = completer;
            return "ListenableTask";
        }));
        this.callback = holder[0];
        this.function = function;
        this.source = source;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (!super.cancel(mayInterruptIfRunning)) {
            return false;
        }
        ListenableFuture pendingSource = this.source;
        if (pendingSource != null) {
            pendingSource.cancel(mayInterruptIfRunning);
        }
        ListenableFuture pendingOutput = this.inputFuture;
        if (pendingOutput != null) {
            pendingOutput.cancel(mayInterruptIfRunning);
        }
        return true;
    }

    @Override
    public void run() {
        try {
            Object input;
            try {
                input = FutureUtils.getUninterruptibly(this.source);
            } catch (CancellationException e) {
                cancel(false);
                return;
            } catch (ExecutionException e) {
                this.callback.setException(e.getCause());
                return;
            }
            ListenableFuture output = this.function.apply(input);
            this.inputFuture = output;
            if (isCancelled()) {
                output.cancel(false);
                this.inputFuture = null;
                return;
            }
            output.addListener(new DispatchRunnable(11, output, this), ExecutorProvider.directExecutor());
        } catch (Exception e) {
            this.callback.setException(e);
        } catch (Error e) {
            this.callback.setException(e);
        } finally {
            this.function = null;
            this.source = null;
        }
    }
}
