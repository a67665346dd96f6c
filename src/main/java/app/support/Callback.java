package app.support;

/**
 * Held by MultiValueMap.objectPool; callers only construct it with a kind.
 */
public final class Callback {
    public final int kind;

    public Callback(int kind) {
        this.kind = kind;
    }
}
