package app.camera;

import B.e_2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Both kinds call owner.i with the request. kind only separates the add path from the clear path
 * created by CaptureOptionsCallback.
 */
public final class CameraControlTask implements Runnable {
    public final int kind;
    public final e_2 owner;
    public final CallbackToFutureAdapter.Completer request;

    public CameraControlTask(e_2 owner, CallbackToFutureAdapter.Completer request, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.i(this.request);
                return;
            default:
                this.owner.i(this.request);
                return;
        }
    }
}
