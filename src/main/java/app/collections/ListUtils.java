package app.collections;

import java.util.List;

/**
 * List lookups counted from the end.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** The element at the given place from the end: 1 is the last element. */
    public static Object fromEnd(int place, List list) {
        return list.get(list.size() - place);
    }
}
