package functions;

/**
 * The function a memoized value is computed with; kind tells which owner member it hands on to.
 */
public final class DispatchFunction {

    public final Object owner;
    public final int kind;

    public DispatchFunction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
