package collect;

import java.util.List;

/** Small list helpers. */
public final class ListUtils {

    private ListUtils() {
    }

    /** The last element; the list must not be empty. */
    public static Object last(List list) {
        return list.get(list.size() - 1);
    }
}
