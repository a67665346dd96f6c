package weather;

/**
 * Plain data row; every field is null until set.
 */
public final class ForecastEntry {
    public String city;
    public String forecastType;
    public String santi;
    public String detail;
    public String time;
    public String source;
}
