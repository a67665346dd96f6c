package strings;

/** String joining. */
public final class Concat {
    private Concat() {
    }

    /** first, separator and second run together: ("a", "·", "b") gives "a·b". */
    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }
}
