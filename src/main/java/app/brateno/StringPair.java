/*
 * Holds a mutable key and value string pair; both start null.
 */
package app.brateno;

public final class StringPair {
    public java.lang.String key;
    public java.lang.String value;
}
