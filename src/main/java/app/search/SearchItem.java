/*
 * Immutable row of the history or results list, pairing a view type with its display text.
 */
package app.search;

public final class SearchItem {
    final public int type; // 视图类型，见 SearchResultAdapter#getItemViewType
    public final String text;


    public SearchItem(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
