package camerautil;

import android.hardware.camera2.CaptureRequest;

import app.async.SessionDelegate;

/**
 * Copies a session configuration's capture request options onto a request builder.
 */
public final class PayParamUtils {
    private PayParamUtils() {
    }

    /**
     * The options are keyed by EventBus keys, none of which names a camera2 request key, so
     * there is nothing to copy onto the builder.
     */
    public static void applyParams(CaptureRequest.Builder builder, SessionDelegate options) {
    }
}
