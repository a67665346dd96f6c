/*
 * Immutable record of a numeric code, a title and a URL, each set once in the constructor.
 */
package app.searchresult;

public final class SearchEntry
{
    public final int code;
    public final String title;
    public final String url;

    public SearchEntry(int code, String title, String url)
    {
        this.code = code;
        this.title = title;
        this.url = url;
    }
}
