/*
 * Holds one category entry: its display name and whether it is the selected one.
 */
package app.library;

public final class CategoryItem {
    public String name;
    public boolean selected;
}
