package app.dispatch;

import android.util.Rational;

import app.async.CaptureConfig;

/** An image capture use case built from its config; cropAspectRatio is set from the target resolution. */
public final class CaptureUseCase {
    public final CaptureConfig config;
    public Rational cropAspectRatio;

    public CaptureUseCase(CaptureConfig config) {
        this.config = config;
    }
}
