package v;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Shape under a shrunk name, from TaskRunnable (app.iplocation.listeners): waits for the capture
 * session update with the given id of a camera control; completer is the completer of that wait.
 */
public final class h_2 implements CallbackToFutureAdapter.Resolver {
    public final n_2 control;
    public final long updateId;
    public CallbackToFutureAdapter.Completer completer;

    public h_2(n_2 control, long updateId) {
        this.control = control;
        this.updateId = updateId;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        this.completer = completer;
        return "waitForSessionUpdateId:" + updateId;
    }
}
