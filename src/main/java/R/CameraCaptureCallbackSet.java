package R;

import android.util.ArrayMap;

import java.util.HashSet;

/**
 * Shape from TaskRunnable (app.iplocation.listeners): the capture callbacks of
 * a camera control, held both as a set (callbacks) and with their executors (callbackExecutors);
 * kept in step.
 */
public class CameraCaptureCallbackSet {
    public final HashSet callbacks = new HashSet();
    public final ArrayMap callbackExecutors = new ArrayMap();
}
