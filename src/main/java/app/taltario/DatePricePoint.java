/*
 * Plain holder pairing a date string with a price value.
 */
package app.taltario;

public final class DatePricePoint {
    public String date;
    public double price;
}
