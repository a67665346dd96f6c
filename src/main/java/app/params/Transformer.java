/*
 * Rewrites one string; parse applies it to each key and each possibly-null value.
 */
package app.params;

public interface Transformer {
    String apply(String value);
}
