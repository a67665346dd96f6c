package strings;

/**
 * Joins strings with nothing between them.
 */
public final class Joiner {

    private Joiner() {
    }

    public static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
