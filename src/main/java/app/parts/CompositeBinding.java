package app.parts;

/**
 * Views of a row, kept as Object; callers cast them. Kind 24: a recharge option row with badge,
 * original price, price, radio button and title.
 */
public final class CompositeBinding {
    public final int kind;
    public final Object container;
    public Object badgeText;
    public Object originalPriceText;
    public Object radioButton;
    public Object priceText;
    public Object titleText;

    public CompositeBinding(Object container, Object divider, Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.container = container;
        switch (kind) {
            case 24:
                badgeText = first;
                originalPriceText = second;
                radioButton = third;
                priceText = fourth;
                titleText = fifth;
                break;
            default:
                break;
        }
    }
}
