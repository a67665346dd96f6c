/*
 * Lets the user reorder photos in a PhotoGridAdapter grid by dragging, with swiping turned off.
 * onMove shifts the adapter's backing list step by step and then notifies the adapter of the move.
 * Any drag that starts or ends on the final position is refused.
 */
package app.download.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public final class DragSwipeCallback extends ItemTouchHelper.Callback {

    public final PhotoGridAdapter adapter;

    public DragSwipeCallback(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        adapter.getClass();
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The final adapter position is pinned. With 5 items, a drag from index 4 or onto index 4
        // returns false, so that cell always stays last.
        if (source.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1 || target.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1) {
            return false;
        }
        final int fromPos = source.getAbsoluteAdapterPosition();
        final int toPos = target.getAbsoluteAdapterPosition();
        final PhotoGridAdapter adapter = this.adapter;
        final ArrayList items = adapter.items;
        // Adjacent swaps shift the items in between by one place. Example: moving 1 to 3 swaps
        // (1,2) then (2,3), so the old items at 2 and 3 end at 1 and 2.
        if (fromPos < toPos) {
            // Move down
            for (int i = fromPos; i < toPos; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            // Move up
            for (int i = fromPos; i > toPos; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        adapter.notifyItemMoved(fromPos, toPos);
        adapter.listener.getClass();
        return true;
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        // Returning false stops swipes from starting, even though getMovementFlags grants a swipe
        // direction.
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag: up, down, left, right and start; swipe: end
        return makeMovementFlags(31, 32);
    }
}
