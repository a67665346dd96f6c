package app.async;

import app.camera.ActionDispatcher;

import java.util.Set;

/**
 * A set of use-case options read by key. Each value is stored with a priority (Holder); a key
 * with no value makes resolveValue throw IllegalArgumentException.
 */
public interface ConfigView {
    Object resolveValue(ConfigKey key);

    Object resolveValueOrDefault(ConfigKey key, Object defaultValue);

    boolean hasOption(ConfigKey key);

    Set listOptionKeys();

    Set listPriorities(ConfigKey key);

    Object resolveValueAt(ConfigKey key, Holder priority);

    Holder priorityOf(ConfigKey key);

    void findOptions(ActionDispatcher matcher);
}
