/*
 * Mutable record of one country's value and change on a date.
 */
package app.dispatch7;

public final class ReserveRecord {
    public double change;
    public String country;
    public String date;
    public double value;
}
