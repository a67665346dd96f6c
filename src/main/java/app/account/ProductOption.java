package app.account;

/**
 * One membership product on the recharge page: its price in yuan, its name, the line under the
 * name and whether it is the chosen one. The product is known by its name, as the purchase records
 * the member type.
 */
public final class ProductOption {
    public final int price;
    public final String title;
    public final String description;
    public final String productId;
    public boolean selected;

    public ProductOption(int price, String title, String description, boolean selected) {
        this.price = price;
        this.title = title;
        this.description = description;
        this.productId = title;
        this.selected = selected;
    }
}
