package app.collection;

public final class CollectionUtils {
    // Lower-case hexadecimal digits, indexed by value.
    public static final char[] CHARS = "0123456789abcdef".toCharArray();
}
