/*
 * Creates empty collections and maps on demand through Gson's ObjectConstructor interface. Each
 * instance holds an integer kind code, and construct() switches on it to return a new, empty
 * collection of the matching type on every call. The nine shared constants cover codes 0 through
 * 8, so callers normally pick one of them rather than building their own.
 */
package app.collections;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class CollectionConstructor implements ObjectConstructor {
    public static final CollectionConstructor ARRAY_DEQUE;
    public static final CollectionConstructor ARRAY_LIST;
    public static final CollectionConstructor CONCURRENT_HASH_MAP;
    public static final CollectionConstructor CONCURRENT_SKIP_LIST_MAP;
    public static final CollectionConstructor LINKED_HASH_MAP;
    public static final CollectionConstructor LINKED_HASH_SET;
    public static final CollectionConstructor LINKED_TREE_MAP;
    public static final CollectionConstructor TREE_MAP;
    public static final CollectionConstructor TREE_SET;
    /**
     * Selects the type that construct() builds. Codes 0 to 7 each have their own case, and every
     * other value, 8 included, falls to the TreeSet default.
     */
    public final int kind;

    static {
        CONCURRENT_HASH_MAP = new CollectionConstructor(0);
        CONCURRENT_SKIP_LIST_MAP = new CollectionConstructor(1);
        LINKED_HASH_MAP = new CollectionConstructor(2);
        LINKED_TREE_MAP = new CollectionConstructor(3);
        ARRAY_LIST = new CollectionConstructor(4);
        ARRAY_DEQUE = new CollectionConstructor(5);
        LINKED_HASH_SET = new CollectionConstructor(6);
        TREE_MAP = new CollectionConstructor(7);
        TREE_SET = new CollectionConstructor(8);
    }

    public CollectionConstructor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object construct() {
        switch (this.kind) {
            case 0:
                return new ConcurrentHashMap();
            case 1:
                return new ConcurrentSkipListMap();
            case 2:
                return new LinkedHashMap();
            case 3:
                return new LinkedTreeMap();
            case 4:
                return new ArrayList();
            case 5:
                return new ArrayDeque();
            case 6:
                return new LinkedHashSet();
            case 7:
                return new TreeMap();
            // Reached for 8 (TREE_SET) and also for any unlisted code such as -1 or 9, so an
            // unknown code yields a TreeSet rather than an error.
            default:
                return new TreeSet();
        }
    }
}
