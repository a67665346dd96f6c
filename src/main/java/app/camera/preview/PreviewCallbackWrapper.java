/*
 * Forwards each camera preview frame to an optional delegate, then hands the same byte buffer back
 * to the camera's callback-buffer queue so the next frame can be written into it.
 */
package app.camera.preview;

import android.hardware.Camera;

public final class PreviewCallbackWrapper implements Camera.PreviewCallback {
    public final Camera.PreviewCallback delegate;

    public PreviewCallbackWrapper(Camera.PreviewCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        // A null delegate is allowed, and the buffer is still recycled below.
        if (delegate != null) {
            delegate.onPreviewFrame(data, camera);
        }
        // Hand the frame buffer back to the camera for reuse
        if (camera != null && data != null) {
            camera.addCallbackBuffer(data);
        }
    }
}
