/*
 * Plain mutable holder for one news entry; every field starts null.
 */
package app.news;

public final class NewsItem {
    public String title;
    public String description;
    public String picUrl;
    public String url;
    public String source;
    public String ctime;
}
