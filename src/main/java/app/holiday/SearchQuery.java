/*
 * Search shortcut whose keyword becomes the web search query and browser title.
 */
package app.holiday;

public final class SearchQuery {
    public String label;
    public String keyword;
    public int typeCode;
}
