package v;

import java.util.HashSet;

/**
 * Shape under a shrunk name, from TaskRunnable (app.iplocation.listeners): the capture session
 * callback of a camera control; b holds the result listeners
 * (Camera2CameraControlImpl.CaptureResultListener) still waiting for a result.
 */
public class l_2 {
    public final HashSet b = new HashSet();
}
