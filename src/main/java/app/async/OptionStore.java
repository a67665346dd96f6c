package app.async;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A read-only copy of a builder's options. */
public final class OptionStore {
    public final Map<ConfigKey, Object> options;

    private OptionStore(Map<ConfigKey, Object> options) {
        this.options = options;
    }

    public static OptionStore copyOf(MutableOptionStore store) {
        return new OptionStore(Collections.unmodifiableMap(new HashMap<>(store.options)));
    }

    /** The value set for the key; IllegalArgumentException when none is set. */
    public Object retrieve(ConfigKey key) {
        if (!options.containsKey(key)) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        return options.get(key);
    }

    public boolean contains(ConfigKey key) {
        return options.containsKey(key);
    }
}
