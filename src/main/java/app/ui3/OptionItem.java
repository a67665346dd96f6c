/*
 * One option row: its label text and the drawable resource id chosen for it.
 */
package app.ui3;

public final class OptionItem {
    public String label;
    public int iconRes;
}
