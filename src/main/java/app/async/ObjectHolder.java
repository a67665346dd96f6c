package app.async;

/** Holds one object for a handler that works on it. */
public final class ObjectHolder {
    public final Object value;

    public ObjectHolder(Object value) {
        this.value = value;
    }
}
