package builders;

/**
 * Starts a result path: a StringBuilder holding the given prefix, to which the caller appends.
 */
public final class PathBuilder {

    public static StringBuilder start(String prefix) {
        return new StringBuilder(prefix);
    }
}
