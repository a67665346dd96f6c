package app.capture;

import app.callback.Callback;
import app.dispatch.CaptureRequest2;

import androidx.camera.core.ImageProxy;

/**
 * The step that turns a captured image into its result: an image for an in-memory capture,
 * the saved output for an on-disk one.
 */
public abstract class ActivityImageToBase64Binding {
    public abstract ImageProxy processImage(ProcessingRequest request) throws CaptureRequest2;

    public abstract Callback processBitmap(ProcessingRequest request) throws CaptureRequest2;
}
