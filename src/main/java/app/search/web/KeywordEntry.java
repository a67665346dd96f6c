/*
 * Immutable pair of an integer index and the keyword text that a tap puts into the search input.
 */
package app.search.web;

public final class KeywordEntry {
    public final int index;
    public final String text;

    public KeywordEntry(int index, String text) {
        this.index = index;
        this.text = text;
    }
}
