package Xe;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A storage manager whose memoized functions and lazy values compute under a lock. */
public class l_2 implements o_2 {
    public final Object lock = new Object();

    /** A function that computes each argument's value once and then returns the stored value. */
    public e_2 b(Function1 compute) {
        return new e_2(this, compute);
    }

    /** A value computed on first use. */
    public Object c(Function0 compute) {
        return LazyKt.lazy(compute);
    }
}
