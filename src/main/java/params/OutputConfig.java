package params;

import android.hardware.camera2.params.OutputConfiguration;

/**
 * One output of a capture session: the configuration its surface is opened with; config sets
 * further properties of that configuration.
 */
public final class OutputConfig {
    public OutputConfiguration output;
    public final Settings config = new Settings();

    /** Sets properties of the output configuration. */
    public final class Settings {
        public void setTimestampBase(long timestampBase) {
            output.setTimestampBase((int) timestampBase);
        }
    }
}
