package app.async;

import app.camera.ActionDispatcher;

import java.util.Set;

/**
 * A use-case builder read as its options: every read goes to getConfig(). createSource builds
 * the finished config; getEmptyFlags gives the empty option set.
 */
public interface ConfigProvider {
    ConfigView getConfig();

    Object resolveValue(ConfigKey option);

    Object convertValue(ConfigKey option, Object defaultValue);

    boolean hasOption(ConfigKey option);

    Set getAllKeys();

    Set collectOptions(ConfigKey option);

    Object resolveValueAt(ConfigKey option, Holder priority);

    Holder getRegistry(ConfigKey option);

    void applyTo(ActionDispatcher matcher);

    ConfigSource createSource();

    SessionDelegate getEmptyFlags();

    void lock();

    void unlock();
}
