/*
 * Mutable holder for one named value and its change.
 */
package app.dispatch7;

public final class GoldPoint {
    public double change;
    public String name;
    public double value;
}
