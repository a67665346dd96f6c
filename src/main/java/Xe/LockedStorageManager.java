package Xe;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A storage manager whose memoized functions and lazy values compute under a lock. */
public class LockedStorageManager implements StorageManager {
    public final Object lock = new Object();

    /** A function that computes each argument's value once and then returns the stored value. */
    public MemoizedFunction createMemoizedFunction(Function1 compute) {
        return new MemoizedFunction(this, compute);
    }

    /** A value computed on first use. */
    public Object createLazyValue(Function0 compute) {
        return LazyKt.lazy(compute);
    }
}
