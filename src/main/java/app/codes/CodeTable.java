package app.codes;

/**
 * A table of codes (read by ResourceComparator type 26).
 */
public final class CodeTable {
    public static int[] codes;

    private CodeTable() {
    }
}
