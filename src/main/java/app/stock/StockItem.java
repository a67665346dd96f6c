package app.stock;

/**
 * Plain data row of one stock quote or one day of a stock's history; every field is null until
 * set.
 */
public final class StockItem {
    public String name;
    public String date;
    public String open;
    public String close;
    public String high;
    public String low;
    public String volume;
    public String amount;
    public String amplitude;
    public String change;
    public String changePercent;
    public String changeAmount;
    public String ratio;
    public String turnover;
}
