/*
 * Forwards one auto-focus result to a CameraHandler as a message carrying the success flag,
 * delivered after 1.5 seconds. It then drops the handler, so later callbacks are only logged until
 * a caller sets the handler again.
 */
package app.camera2;

import app.scan.CameraHandler;

import android.hardware.Camera;
import android.os.Message;
import android.util.Log;

public final class AutoFocusHandler implements Camera.AutoFocusCallback {
    public CameraHandler handler;
    /**
     * The "what" code used for the message sent to the handler.
     */
    public int message;

    @Override // android.hardware.Camera.AutoFocusCallback
    public final void onAutoFocus(boolean success, Camera camera) {
        CameraHandler cameraHandler = this.handler;
        if (cameraHandler != null) {
            Message focusMessage = cameraHandler.obtainMessage(this.message, Boolean.valueOf(success));
            this.handler.sendMessageDelayed(focusMessage, 1500L);
            this.handler = null;
            return;
        }
        Log.d("a", "Got auto-focus callback, but no handler for it");
    }
}
