/*
 * Holds a list label and the resource id of the icon shown for it.
 */
package app.ui3;

public final class IconItem {
    public String label;
    public int iconRes;
}
