package Xe;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

/** A function that computes each argument's value once, under its manager's lock. */
public class MemoizedFunction {
    public final LockedStorageManager manager;
    public final Function1 compute;
    private final HashMap<Object, Object> values = new HashMap<>();

    public MemoizedFunction(LockedStorageManager manager, Function1 compute) {
        this.manager = manager;
        this.compute = compute;
    }

    public Object invoke(Object argument) {
        synchronized (manager.lock) {
            if (values.containsKey(argument)) {
                return values.get(argument);
            }
            Object value = compute.invoke(argument);
            values.put(argument, value);
            return value;
        }
    }
}
