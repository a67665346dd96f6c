package app.async;

import java.util.HashMap;
import java.util.Map;

/** Options being set on a builder, by key. */
public final class MutableOptionStore implements EditableOptions {
    public final Map<ConfigKey, Object> options;

    private MutableOptionStore(Map<ConfigKey, Object> options) {
        this.options = options;
    }

    public static MutableOptionStore create() {
        return new MutableOptionStore(new HashMap<>());
    }

    /** The value set for the key; IllegalArgumentException when none is set. */
    public Object retrieve(ConfigKey key) {
        if (!options.containsKey(key)) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        return options.get(key);
    }

    public void insert(ConfigKey key, Object value) {
        options.put(key, value);
    }
}
