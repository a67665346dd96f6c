/*
 * Runnable that carries a completer to CaptureOptionsControl.updateSession. CaptureOptionsCallback
 * queues it on the owner's executor, so the session update runs there and can complete the future
 * later.
 */
package app.camera;

import B.CaptureOptionsControl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraControlTask implements Runnable {
    public final int kind;
    public final CaptureOptionsControl owner;
    public final CallbackToFutureAdapter.Completer request;

    public CameraControlTask(CaptureOptionsControl owner, CallbackToFutureAdapter.Completer request, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 and every other value make the same updateSession call with the stored request.
        switch (this.kind) {
            case 0:
                this.owner.updateSession(this.request);
                return;
            default:
                this.owner.updateSession(this.request);
                return;
        }
    }
}
