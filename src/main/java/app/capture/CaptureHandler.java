package app.capture;

import androidx.camera.core.ImageProxy;

import app.async.CaptureConfig;

/**
 * Decides whether it handles a captured image, and hears the capture's options.
 */
public interface CaptureHandler {

    boolean canHandle(ImageProxy imageProxy);

    ImageProxy getRequestInfo();

    void onCaptureConfig(CaptureConfig config);
}
