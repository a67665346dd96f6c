/*
 * Immutable food entry; the constructor takes calories first, then name and note.
 */
package app.calorie;

public final class FoodItem {
    public final String name;
    public final double calories;
    public final String note;

    public FoodItem(double calories,String name, String note) {
        this.name = name;
        this.calories = calories;
        this.note = note;
    }
}
