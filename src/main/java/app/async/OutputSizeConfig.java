package app.async;

import android.util.Size;

/** Option keys for the size of a use case's output. */
public final class OutputSizeConfig {
    public static final ConfigKey TARGET_RESOLUTION = ConfigKey.create("camerax.core.imageOutput.targetResolution", Size.class);
    public static final ConfigKey TARGET_ASPECT_RATIO = ConfigKey.create("camerax.core.imageOutput.targetAspectRatio", Integer.class);

    private OutputSizeConfig() {
    }
}
