package textjoin;

/**
 * Starts a message from three parts, for the caller to append more.
 */
public final class Joiner {

    private Joiner() {
    }

    public static StringBuilder join(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
