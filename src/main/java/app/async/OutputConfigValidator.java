package app.async;

/** Checks the output size options of a config before a use case is built from it. */
public final class OutputConfigValidator {
    private OutputConfigValidator() {
    }

    // A target resolution and a target aspect ratio contradict each other, so only one may be set.
    public static void validate(CaptureConfig config) {
        if (config.options.contains(OutputSizeConfig.TARGET_ASPECT_RATIO)
                && config.options.contains(OutputSizeConfig.TARGET_RESOLUTION)) {
            throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
        }
    }
}
