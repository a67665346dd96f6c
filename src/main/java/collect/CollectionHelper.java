package collect;

import java.util.Collection;

/** Collection helpers. */
public final class CollectionHelper {
    private CollectionHelper() {
    }

    /** The size of a collection, 10 for any other iterable, as a capacity hint. */
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
