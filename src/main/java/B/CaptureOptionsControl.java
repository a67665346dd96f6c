package B;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * The camera's capture request options control: isActive tells whether it is active,
 * pendingUpdate whether an update waits for it, cameraControl the camera control it updates,
 * executor the executor its work runs on, completer the completer of the pending update.
 * updateSession takes a new update and its completer.
 */
public abstract class CaptureOptionsControl {

    public boolean isActive;

    public boolean pendingUpdate;

    public Object cameraControl;

    public Object executor;

    public Object completer;

    public abstract void updateSession(CallbackToFutureAdapter.Completer completer);
}
