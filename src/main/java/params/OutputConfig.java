package params;

import android.hardware.camera2.params.OutputConfiguration;

/**
 * One output of a capture session: the configuration its surface is opened with.
 */
public final class OutputConfig {
    public OutputConfiguration output;
}
