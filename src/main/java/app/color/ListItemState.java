/*
 * Pairs a fixed list position with an expanded flag that starts false.
 */
package app.color;

public final class ListItemState {
    public boolean expanded;
    public final int position;

    public ListItemState(int position) {
        this.position = position;
        this.expanded = false;
    }
}
