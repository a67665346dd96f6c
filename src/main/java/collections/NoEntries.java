package collections;

import java.util.Collections;
import java.util.Map;

/**
 * The shared empty map.
 */
public final class NoEntries {

    public static final Map INSTANCE = Collections.emptyMap();

    private NoEntries() {
    }
}
