/*
 * Immutable holder of five strings describing one website entry, all set by the constructor. Note
 * that the constructor's argument order differs from the order of the field declarations.
 */
package app.website;

public final class WebsiteRecord {
    public final String date;
    public final String host;
    public final String note;
    public final String title;
    public final String url;

    public WebsiteRecord(String title, String url, String host, String date, String note) {
        this.title = title;
        this.url = url;
        this.host = host;
        this.date = date;
        this.note = note;
    }
}
