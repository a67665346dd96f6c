/*
 * Plain record of one date's price with its change and change rate.
 */
package app.taltario;

public final class PriceRecord {
    public double change;
    public double changeRate;

    public String date;

    public double price;

    public PriceRecord() {
    }
}
