package app.fastscroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a fast scroller on a list: applyDefaultStyle() chooses the default look (the only one
 * FastScroller draws), build() attaches the scroller.
 */
public final class RecyclerDecorationHelper {
    public final RecyclerView recyclerView;

    public RecyclerDecorationHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void applyDefaultStyle() {
    }

    public FastScroller build() {
        return new FastScroller(this.recyclerView);
    }
}
