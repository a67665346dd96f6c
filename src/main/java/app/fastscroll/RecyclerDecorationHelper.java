package app.fastscroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a fast scroller on a list: applyDefaultStyle() chooses the default look, build() attaches
 * the scroller.
 */
public final class RecyclerDecorationHelper {
    public final RecyclerView recyclerView;
    public boolean defaultStyle;

    public RecyclerDecorationHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void applyDefaultStyle() {
        this.defaultStyle = true;
    }

    public FastScroller build() {
        return new FastScroller(this.recyclerView);
    }
}
