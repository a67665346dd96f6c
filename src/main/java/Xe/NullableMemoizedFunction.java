package Xe;

import kotlin.jvm.functions.Function1;

/**
 * A memoized function that may answer null; kind tells which owner made it. Kind 0: the enum
 * entries of a ComponentHolder (role 23), by name.
 */
public final class NullableMemoizedFunction extends MemoizedFunction {
    public final int kind;

    public NullableMemoizedFunction(LockedStorageManager manager, Function1 compute, int kind) {
        super(manager, compute);
        this.kind = kind;
    }
}
