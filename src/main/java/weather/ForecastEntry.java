/*
 * Plain data holder for one earthquake report's text fields, from city and time to magnitude,
 * coordinates and depth. All are kept as strings and start null.
 */
package weather;

public final class ForecastEntry {
    public String city;
    public String forecastType;
    public String santi;
    public String detail;
    public String time;
    public String source;
    public String magnitude;
    public String latitude;
    public String longitude;
    public String depth;
    public String location;
}
