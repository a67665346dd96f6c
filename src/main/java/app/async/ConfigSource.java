package app.async;

/** The finished, read-only options a use case is built from. */
public interface ConfigSource {
    ConfigView getOptions();
}
