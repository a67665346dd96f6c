package pool;

import java.util.ArrayDeque;

/**
 * A fixed set of free buffers guarded by lock. freeItems holds the freeCount free ones; pending
 * holds the work waiting for a buffer, and a worker waits on lock until one is returned.
 */
public class ObjectPool {
    public final Object lock = new Object();
    public final ArrayDeque pending = new ArrayDeque();
    public final PooledObject[] freeItems;
    public int freeCount;

    public ObjectPool(PooledObject[] freeItems) {
        this.freeItems = freeItems;
        this.freeCount = freeItems.length;
    }
}
