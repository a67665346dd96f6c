package app.async;

/** The options of an image capture use case, and the keys only a capture reads. */
public final class CaptureConfig implements UseCaseOptions {
    public static final ConfigKey BUFFER_FORMAT = ConfigKey.create("camerax.core.imageCapture.bufferFormat", Integer.class);
    public static final ConfigKey FLASH_MODE = ConfigKey.create("camerax.core.imageCapture.flashMode", Integer.class);

    public final OptionStore options;

    public CaptureConfig(OptionStore options) {
        this.options = options;
    }
}
