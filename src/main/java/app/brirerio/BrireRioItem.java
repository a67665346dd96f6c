/*
 * Plain mutable holder pairing a label string with a value string.
 */
package app.brirerio;

public final class BrireRioItem {
    public String label;
    public String value;
}
