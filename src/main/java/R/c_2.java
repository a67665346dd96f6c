package R;

import android.util.ArrayMap;

import java.util.HashSet;

/**
 * Shape under a shrunk name, from TaskRunnable (app.iplocation.listeners): the capture callbacks of
 * a camera control, held both as a set (b) and with their executors (c); kept in step.
 */
public class c_2 {
    public final HashSet b = new HashSet();
    public final ArrayMap c = new ArrayMap();
}
