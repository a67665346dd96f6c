package N;

import java.util.ArrayList;
import java.util.List;

/**
 * Shape under a shrunk name, from UiTaskRunnable (app.uitask), whose case 20 stands for CameraX's
 * surface processor queueing a snapshot request: l holds the snapshot requests still to be taken.
 */
public class g_2 {
    public final List l = new ArrayList();
}
