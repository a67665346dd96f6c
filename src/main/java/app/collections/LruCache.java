package app.collections;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map of at most the given number of entries; beyond it the least recently used entry is
 * dropped. Safe to share between threads.
 */
public final class LruCache {
    public final int capacity;
    private final LinkedHashMap map;

    public LruCache(int capacity) {
        this.capacity = capacity;
        this.map = new LinkedHashMap(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {
                return size() > LruCache.this.capacity;
            }
        };
    }

    public synchronized Object get(Object key) {
        return this.map.get(key);
    }

    public synchronized Object put(Object key, Object value) {
        return this.map.put(key, value);
    }
}
