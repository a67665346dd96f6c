/*
 * Mutable holder pairing a city code with a city name.
 */
package app.weather;

public final class CityInfo {
    public String cityCode;
    public String cityName;
}
