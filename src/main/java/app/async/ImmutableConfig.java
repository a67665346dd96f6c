package app.async;

import app.camera.ActionDispatcher;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A read-only copy of a builder's options. EMPTY_DELEGATE is the empty option set keyed the
 * session way.
 */
public final class ImmutableConfig extends MutableConfig {
    public static final SessionDelegate EMPTY_DELEGATE = new SessionDelegate() {
        @Override
        public Set getAllKeys() {
            return Collections.emptySet();
        }

        @Override
        public Set getAllTargets(EventBus bus) {
            return Collections.emptySet();
        }

        @Override
        public Object getOrDefault(EventBus bus, Object defaultValue) {
            return defaultValue;
        }

        @Override
        public Object getValue(EventBus bus) {
            throw new IllegalArgumentException("Option does not exist: " + bus);
        }

        @Override
        public boolean hasKey(EventBus bus) {
            return false;
        }

        @Override
        public Object setValue(EventBus bus, Holder holder) {
            throw new IllegalArgumentException("Option does not exist: " + bus);
        }

        @Override
        public void addListener(ActionDispatcher action) {
        }

        @Override
        public Holder getConfig(EventBus bus) {
            throw new IllegalArgumentException("Option does not exist: " + bus);
        }
    };

    private ImmutableConfig(Map<ConfigKey, Map<Holder, Object>> options) {
        super(options);
    }

    public static ImmutableConfig from(MutableConfig config) {
        Map<ConfigKey, Map<Holder, Object>> copy = new HashMap<>();
        for (Map.Entry<ConfigKey, Map<Holder, Object>> entry : config.options.entrySet()) {
            copy.put(entry.getKey(), Collections.unmodifiableMap(new HashMap<>(entry.getValue())));
        }
        return new ImmutableConfig(Collections.unmodifiableMap(copy));
    }

    @Override
    public void insert(ConfigKey key, Object value) {
        throw new UnsupportedOperationException("The options of a built config can't change.");
    }
}
