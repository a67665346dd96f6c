/*
 * Plain mutable holder for one entry's title, summary, link and timestamp.
 */
package app.ui.handlers2;

public final class EntryInfo {
    public String title;
    public String summary;
    public String link;
    public long timestamp;
}
