/*
 * Mutable integer bounds, defaulting to a minimum of 0 and a maximum of 255.
 */
package albenix;

public final class IntRange {
    public int maxValue = 255;
    public int minValue = 0;

    public IntRange() {
    }
}
