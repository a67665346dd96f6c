package app.async;

/** Checks the output size options of a built config before a use case is made from it. */
public final class ConfigValidator {
    private ConfigValidator() {
    }

    // A target resolution and a target aspect ratio contradict each other, so only one may be set.
    public static void validate(BuiltConfig config) {
        if (config.options.hasOption(OutputSizeConfig.TARGET_ASPECT_RATIO)
                && config.options.hasOption(OutputSizeConfig.TARGET_RESOLUTION)) {
            throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
        }
    }
}
