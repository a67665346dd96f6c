package app.dispatch3;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

/**
 * Hands the result of a provided surface on to the completer waiting for it.
 */
public final class CompletionAdapter implements Consumer<SurfaceRequest.Result> {

    public final CallbackToFutureAdapter.Completer completer;
    public final int kind;

    public CompletionAdapter(CallbackToFutureAdapter.Completer completer, int kind) {
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void accept(SurfaceRequest.Result result) {
        completer.set(result);
    }
}
