package weather;

/**
 * Plain data row of the earthquake list and the keyword list; every field is null until set.
 */
public final class SearchKeywordEntry {
    public String title;
    public String magnitude;
    public String depth;
    public String location;
    public String latitudeLabel;
    public String latitude;
    public String longitudeLabel;
    public String longitude;
    public String occurTime;
    public String publishTime;
    public String keyword;
}
