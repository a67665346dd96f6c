package app.result;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Starts work that completes the future's completer, as CallbackToFutureAdapter.getFuture asks. */
public interface Completer extends CallbackToFutureAdapter.Resolver {
}
