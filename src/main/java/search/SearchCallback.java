package search;

/**
 * A paged search screen: its page listeners tell it to refresh the current page, and its pages
 * tell it whether the next and previous buttons can be used.
 */
public interface SearchCallback {

    void notifyCurrentFragment();

    void setNextEnabled(boolean enabled);

    void setPrevEnabled(boolean enabled);
}
