/*
 * Resolver that runs when CallbackToFutureAdapter builds a future. It hands the new completer to
 * the owner's executor inside a CameraControlTask and returns a label that the adapter uses in the
 * future's description. Kind 0 queues task kind 0 with the add label, and any other kind queues
 * task kind 1 with the clear label.
 */
package app.camera;

import B.CaptureOptionsControl;

import java.util.concurrent.Executor;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureOptionsCallback implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final CaptureOptionsControl owner;

    public CaptureOptionsCallback(CaptureOptionsControl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                CaptureOptionsControl camera2Control = this.owner;
                // getClass() throws NullPointerException on a null owner before any task is
                // queued.
                camera2Control.getClass();
                ((Executor) camera2Control.executor).execute(new CameraControlTask(camera2Control, completer, 0));
                return "addCaptureRequestOptions";
            default:
                CaptureOptionsControl camera2Control2 = this.owner;
                camera2Control2.getClass();
                ((Executor) camera2Control2.executor).execute(new CameraControlTask(camera2Control2, completer, 1));
                return "clearCaptureRequestOptions";
        }
    }
}
