package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Copies of lists.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** An unmodifiable copy of the given elements, in their order. */
    public static List copyOf(Collection elements) {
        return Collections.unmodifiableList(new ArrayList(elements));
    }
}
