package app.async;

import android.util.Range;
import android.util.Size;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.impl.Config;

/** The stream a camera use case asks for: size, dynamic range, frame rate range and options. */
public final class SessionOptionsHolder {
    public final Size resolution;
    public final DynamicRange dynamicRange;
    public final Range expectedFrameRateRange;
    /** May be null. */
    public final Config implementationOptions;

    public SessionOptionsHolder(Size resolution, DynamicRange dynamicRange, Range expectedFrameRateRange,
            Config implementationOptions) {
        this.resolution = resolution;
        this.dynamicRange = dynamicRange;
        this.expectedFrameRateRange = expectedFrameRateRange;
        this.implementationOptions = implementationOptions;
    }
}
