package app.account;

/**
 * An entry of a product list: its title, the line under it and its icon.
 */
public final class ProductInfo {
    public String title;
    public String description;
    public int iconRes;

    public ProductInfo(String title, String description, int iconRes) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
    }
}
