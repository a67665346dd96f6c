package app.camera;

import B.e_2;

import java.util.concurrent.Executor;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Each kind hands the completer to the owner's executor through CameraControlTask. The returned
 * string only names the operation: kind 0 adds capture request options, any other kind clears
 * them.
 */
public final class CaptureOptionsCallback implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final e_2 owner;

    public CaptureOptionsCallback(e_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                e_2 camera2Control = this.owner;
                camera2Control.getClass();
                ((Executor) camera2Control.d).execute(new CameraControlTask(camera2Control, completer, 0));
                return "addCaptureRequestOptions";
            default:
                e_2 camera2Control2 = this.owner;
                camera2Control2.getClass();
                ((Executor) camera2Control2.d).execute(new CameraControlTask(camera2Control2, completer, 1));
                return "clearCaptureRequestOptions";
        }
    }
}
