package app.async;

import androidx.camera.core.ImageProxy;

/**
 * A source of camera frames; acquireLatestImage gives the newest frame, or null when none is
 * ready.
 */
public interface FrameProxy {
    ImageProxy acquireLatestImage();
}
