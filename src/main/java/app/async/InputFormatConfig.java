package app.async;

/** Option key for the image format a use case takes in. */
public final class InputFormatConfig {
    public static final ConfigKey INPUT_FORMAT = ConfigKey.create("camerax.core.imageInput.inputFormat", Integer.class);

    private InputFormatConfig() {
    }
}
