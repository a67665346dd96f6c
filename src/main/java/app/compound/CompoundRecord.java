/*
 * Immutable record for one year: its number, a label, a rate and a principal, all fixed at
 * construction.
 */
package app.compound;

public final class CompoundRecord {
    public final String label;
    public final double principal;
    public final double rate;
    public final int year;

    public CompoundRecord(int year, String label, double rate, double principal) {
        this.year = year;
        this.label = label;
        this.rate = rate;
        this.principal = principal;
    }
}
