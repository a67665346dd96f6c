package app.async;

import android.util.ArrayMap;

/** Tags attached to a capture request, by key, and handed back with its result. */
public class CaptureMetadata {
    public static final CaptureMetadata EMPTY = new CaptureMetadata(new ArrayMap<>());

    public final ArrayMap values;

    public CaptureMetadata(ArrayMap values) {
        this.values = values;
    }
}
