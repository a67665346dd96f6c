package app.async;

/** The key of one option in an option store: its name and the type of its value. */
public final class ConfigKey {
    public final String id;
    public final Class valueClass;

    private ConfigKey(String id, Class valueClass) {
        this.id = id;
        this.valueClass = valueClass;
    }

    public static ConfigKey create(String id, Class valueClass) {
        return new ConfigKey(id, valueClass);
    }

    // Keys are equal when their names are, so a key made twice finds the same option.
    @Override
    public boolean equals(Object other) {
        return other instanceof ConfigKey && id.equals(((ConfigKey) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "ConfigKey{" + id + "}";
    }
}
