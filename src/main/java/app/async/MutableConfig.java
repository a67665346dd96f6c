package app.async;

import app.camera.ActionDispatcher;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Options being set on a use-case builder. insert stores a value under the default priority and
 * replaces what the key held before.
 */
public class MutableConfig implements ConfigView {
    public static final Holder DEFAULT_PRIORITY = new Holder();

    public final Map<ConfigKey, Map<Holder, Object>> options;

    protected MutableConfig(Map<ConfigKey, Map<Holder, Object>> options) {
        this.options = options;
    }

    public static MutableConfig create() {
        return new MutableConfig(new HashMap<>());
    }

    public void insert(ConfigKey key, Object value) {
        Map<Holder, Object> values = new HashMap<>();
        values.put(DEFAULT_PRIORITY, value);
        options.put(key, values);
    }

    @Override
    public Object resolveValue(ConfigKey key) {
        Map<Holder, Object> values = options.get(key);
        if (values == null) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        return values.get(priorityOf(key));
    }

    @Override
    public Object resolveValueOrDefault(ConfigKey key, Object defaultValue) {
        try {
            return resolveValue(key);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    @Override
    public boolean hasOption(ConfigKey key) {
        return options.containsKey(key);
    }

    @Override
    public Set listOptionKeys() {
        return Collections.unmodifiableSet(new HashSet<>(options.keySet()));
    }

    @Override
    public Set listPriorities(ConfigKey key) {
        Map<Holder, Object> values = options.get(key);
        return values == null ? Collections.emptySet() : Collections.unmodifiableSet(new HashSet<>(values.keySet()));
    }

    @Override
    public Object resolveValueAt(ConfigKey key, Holder priority) {
        Map<Holder, Object> values = options.get(key);
        if (values == null) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        if (!values.containsKey(priority)) {
            throw new IllegalArgumentException("Option does not exist: " + key + " with priority=" + priority);
        }
        return values.get(priority);
    }

    @Override
    public Holder priorityOf(ConfigKey key) {
        Map<Holder, Object> values = options.get(key);
        if (values == null) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        return values.keySet().iterator().next();
    }

    // The matcher takes no option here: the dispatcher has no call for a matched option.
    @Override
    public void findOptions(ActionDispatcher matcher) {
    }
}
