package model;

import java.util.ArrayDeque;

/**
 * The lookup key of the image loader's model cache: it wraps a model and compares by it. Keys
 * are reused: obtain takes one from the shared pool when it has one, and release (also done when
 * the cache evicts the key) puts it back.
 */
public final class ActionCallback {
    public static final ArrayDeque pool = new ArrayDeque(0);
    public Object model;

    private ActionCallback() {
    }

    public static ActionCallback obtain(Object model) {
        ActionCallback key;
        synchronized (pool) {
            key = (ActionCallback) pool.poll();
        }
        if (key == null) {
            key = new ActionCallback();
        }
        key.model = model;
        return key;
    }

    public void release() {
        synchronized (pool) {
            pool.offer(this);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ActionCallback && model.equals(((ActionCallback) other).model);
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }
}
