package collect;

import java.util.Collections;
import java.util.List;

/**
 * The shared empty list, read where a list may be absent.
 */
public final class EmptyCollections {
    public static final List LIST = Collections.emptyList();

    private EmptyCollections() {
    }
}
