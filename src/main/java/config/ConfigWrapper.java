package config;

/**
 * A view onto a keyed configuration: config is the configuration it reads from.
 */
public class ConfigWrapper {
    public final Object config;

    public ConfigWrapper(Object config) {
        this.config = config;
    }
}
