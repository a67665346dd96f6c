package params;

import android.hardware.camera2.params.InputConfiguration;

/**
 * The input configuration of a reprocessing capture session.
 */
public final class InputConfig {
    public final InputConfiguration configuration;

    private InputConfig(InputConfiguration configuration) {
        this.configuration = configuration;
    }

    public static InputConfig create(InputConfiguration configuration) {
        return new InputConfig(configuration);
    }
}
