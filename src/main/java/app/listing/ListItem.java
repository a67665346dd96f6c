/*
 * Plain data record of a list entry's url, title and summary, all null until set.
 */
package app.listing;

public final class ListItem {
    public String url;
    public String title;
    public String summary;
}
