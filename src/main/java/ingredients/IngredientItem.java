/*
 * Plain data holder for one ingredient record's name, time, summary and detail text; every field
 * starts null.
 */
package ingredients;

public final class IngredientItem {
    public String name;
    public String time;
    public String summary;
    public String detail;
}
