package app.pool;

import androidx.core.util.Pools.SynchronizedPool;

/**
 * Thread-safe pools that make a new object through their factory when none is spare.
 */
public final class Pools {

    private Pools() {
    }

    public static SynchronizedPool create(int size, hf.a_2 factory) {
        return new SynchronizedPool(size) {
            @Override
            public Object acquire() {
                Object item = super.acquire();
                return item != null ? item : factory.create();
            }
        };
    }
}
