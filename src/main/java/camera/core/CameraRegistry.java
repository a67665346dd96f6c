package camera.core;

import java.util.HashMap;
import java.util.Map;

/** The cameras known to the app with their registrations; cameraStates is read under lock. */
public class CameraRegistry {
    public final Object lock = new Object();
    public final Map cameraStates = new HashMap();
}
