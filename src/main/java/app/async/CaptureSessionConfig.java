package app.async;

import java.util.ArrayList;
import java.util.List;

import android.hardware.camera2.params.InputConfiguration;

/**
 * The configuration a capture session is set up from: surfaces the surfaces it draws to
 * (CameraStreamKey), surfaceConfigs the listeners told when one of them failed
 * (CameraSurfaceConfig).
 */
public class CaptureSessionConfig {
    public final List surfaces = new ArrayList();
    public final List surfaceConfigs = new ArrayList();
    public final List stateCallbacks = new ArrayList();
    public final List streamKeys = new ArrayList();
    public SessionConfigData sessionConfig;
    public InputConfiguration inputConfig;

    public List getSurfaces() {
        return surfaces;
    }
}
