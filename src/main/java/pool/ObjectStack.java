package pool;

import contexts.ContextInfo;

import java.util.ArrayDeque;

/**
 * A stack of context information, holding at most capacity entries; pop() takes the newest, or
 * null when none is left.
 */
public final class ObjectStack {
    public final int capacity;
    public final ArrayDeque<ContextInfo> items = new ArrayDeque<>();

    public ObjectStack(int capacity) {
        this.capacity = capacity;
    }

    public ContextInfo pop() {
        return items.pollLast();
    }
}
