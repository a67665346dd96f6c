package collections;

import java.util.Collection;

/** Collection size helpers. */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    /** The size of a collection, 10 for any other iterable, as a capacity hint. */
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
