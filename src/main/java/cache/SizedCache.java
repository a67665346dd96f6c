package cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A LinkedHashMap that keeps at most maxSize entries: putting one more drops the eldest (the least
 * recently used one when accessOrder is true).
 */
public final class SizedCache extends LinkedHashMap {
    public final int maxSize;

    public SizedCache(int initialCapacity, float loadFactor, boolean accessOrder, int maxSize) {
        super(initialCapacity, loadFactor, accessOrder);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > maxSize;
    }
}
