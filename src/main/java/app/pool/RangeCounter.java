package app.pool;

/**
 * A small pool of reusable objects; kind tells which owner it serves. Kind 2: the lists of the
 * dependency graph that DialogManager sorts.
 */
public final class RangeCounter {
    public final int kind;
    public final Object[] pool;

    public RangeCounter(int maxPoolSize, int kind) {
        this.kind = kind;
        this.pool = new Object[maxPoolSize];
    }
}
