/*
 * Mutable pair of a display label and its value, making up one row of the query results.
 */
package app.website;

public final class ShouluResult {
    public String name;
    public String value;
}
