/*
 * One hot-list entry holding a numeric type, a search keyword kept as given, and a display label
 * with surrounding whitespace trimmed; a null label throws on trim.
 */
package app.hotlist;

public final class HotListItem {
    public final String keyword;
    public final String label;
    public final int type;

    public HotListItem(int type, String keyword, String label) {
        String trimmed = label.trim();
        this.type = type;
        this.keyword = keyword;
        this.label = trimmed;
    }
}
