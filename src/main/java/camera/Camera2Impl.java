package camera;

import android.hardware.camera2.CameraDevice;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A camera opened through camera2. state is its int-coded state (counted from 1, read through
 * StringUtils.mapState); cameraDevice the open device, or null; openRetries the device's last
 * error code (0 for none). pendingListeners holds the sessions still being set up only to be
 * closed, closingSessions the sessions still being released; the device may be closed once both
 * are empty.
 */
public final class Camera2Impl {
    public final Set pendingListeners = new HashSet();
    public final Map closingSessions = new LinkedHashMap();
    public int state;
    public int openRetries;
    public CameraDevice cameraDevice;

    public boolean isReadyToClose() {
        return pendingListeners.isEmpty() && closingSessions.isEmpty();
    }
}
