/*
 * Plain mutable holder for three text fields describing one location entry.
 */
package app.location;

public final class LocationItem {
    public String detail;
    public String subtitle;
    public String title;
}
