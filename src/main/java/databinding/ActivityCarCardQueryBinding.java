package databinding;

/**
 * A search screen: two buttons, a list, the search input and the toolbar, kept as Object; callers
 * cast them. The buttons are clear/search on one screen and retry/reload on the other.
 */
public final class ActivityCarCardQueryBinding {
    public final Object root;
    public final Object clearButton;
    public final Object retryButton;
    public final Object searchButton;
    public final Object reloadButton;
    public final Object recyclerView;
    public final Object searchInput;
    public final Object toolbar;

    public ActivityCarCardQueryBinding(Object root, Object firstButton, Object secondButton, Object recyclerView, Object searchInput, Object toolbar) {
        this.root = root;
        this.clearButton = firstButton;
        this.retryButton = firstButton;
        this.searchButton = secondButton;
        this.reloadButton = secondButton;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }
}
