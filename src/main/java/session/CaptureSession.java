package session;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.async.OutputSpec;
import app.dispatch6.CallbackDispatcher;
import capture.CaptureOptions;
import params.OutputConfig;

/**
 * A capture session of a camera2 camera: state is its int-coded state (SessionStates). lock guards
 * it; surfaceList holds its surfaces (CameraStreamKey) and surfaceMap the Surface each got;
 * streamTimestamps the timestamp base of some of them. baseConfig gets its state events,
 * requestOptions are the options of its requests, and dispatcher's target is its SessionStarter.
 */
public class CaptureSession {
    public int state;
    public final Object lock = new Object();
    public final List surfaceList = new ArrayList();
    public final Map surfaceMap = new HashMap();
    public final Map streamTimestamps = new HashMap();
    public MutableCaptureOptions baseConfig;
    public CaptureOptions requestOptions;
    public CallbackDispatcher dispatcher;

    /** The output configuration of one output, on the surface it got and the given physical camera. */
    public OutputConfig createOutputConfig(OutputSpec outputSpec, Map surfaceMap, String physicalCameraId) {
        Surface surface = (Surface) surfaceMap.get(outputSpec.id);
        OutputConfig outputConfig = new OutputConfig();
        outputConfig.output = new OutputConfiguration(surface);
        if (physicalCameraId != null) {
            outputConfig.output.setPhysicalCameraId(physicalCameraId);
        }
        return outputConfig;
    }

    /** The outputs without repeats: an output configuration met again is left out. */
    public static ArrayList createOutputList(ArrayList outputConfigs) {
        ArrayList outputs = new ArrayList();
        ArrayList seen = new ArrayList();
        for (Object item : outputConfigs) {
            OutputConfig outputConfig = (OutputConfig) item;
            if (!seen.contains(outputConfig.output)) {
                seen.add(outputConfig.output);
                outputs.add(outputConfig);
            }
        }
        return outputs;
    }
}
