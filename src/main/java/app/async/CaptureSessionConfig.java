package app.async;

import java.util.ArrayList;
import java.util.List;

/**
 * The configuration a capture session is set up from: surfaces the surfaces it draws to
 * (CameraStreamKey), surfaceConfigs the listeners told when one of them failed
 * (CameraSurfaceConfig).
 */
public class CaptureSessionConfig {
    public final List surfaces = new ArrayList();
    public final List surfaceConfigs = new ArrayList();

    public List getSurfaces() {
        return surfaces;
    }
}
