package app.goldprice;

/** One row of the gold price list: the product's name and its prices of the day, as text. */
public final class GoldPriceItem {
    public String name;
    public String price;
    public String change;
    public String high;
    public String low;
    public String open;
    public String previousClose;
}
