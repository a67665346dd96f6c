/*
 * Mutable holder that pairs a name with a value and its change.
 */
package app.dispatch7;

public final class GoldSample {
    public double change;
    public String name;
    public double value;
}
