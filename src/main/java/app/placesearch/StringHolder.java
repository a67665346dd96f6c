/*
 * Plain mutable holder for four strings; it has no behavior.
 */
package app.placesearch;

public final class StringHolder {

    public String first;

    public String second;

    public String third;

    public String fourth;
}
