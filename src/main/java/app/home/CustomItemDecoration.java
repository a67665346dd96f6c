/*
 * Decorates a RecyclerView in one of two modes chosen by kind, and the owner's real type must
 * match that mode. In mode 0 the owner must be a HomeFragment: each item whose view type is not 0
 * gets a 4dp inset on all four sides, and other kinds use the default offsets. In mode 1 the owner
 * must be a FastScrollTask, which is run on every draw pass of the list. Other kinds draw as
 * default. A mismatched owner fails with a ClassCastException at the first layout or draw.
 */
package app.home;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.fastscroll.FastScrollTask;

public final class CustomItemDecoration extends RecyclerView.ItemDecoration {
    public final  Object owner;
    public final int kind;
    public CustomItemDecoration( Object owner,int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public void getItemOffsets( Rect rect,View view,RecyclerView recyclerView,RecyclerView.State state) {
        switch (kind) {
            case 0:
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                // Skips NO_POSITION (-1) views and positions outside the adapter's item list,
                // which can happen while items change.
                if (childAdapterPosition != RecyclerView.NO_POSITION && childAdapterPosition >= 0) {
                    Object homeFragment = owner;
                    // Positions at or beyond the adapter's current item count get no inset,
                    // because getItemViewType would be asked about an item that is no longer
                    // there.
                    if (childAdapterPosition < ((HomeFragment)homeFragment).adapter.items.size()) {
                        int itemViewType = ((HomeFragment)homeFragment).adapter.getItemViewType(childAdapterPosition);
                        // View type 0 items keep zero offsets and sit edge to edge.
                        if (itemViewType == 0) {
                            return;
                        }
                        // The 4dp inset is converted to pixels and cut to an int. For example, at
                        // density 2.75 it gives 11.0, which becomes 11 px on each side, so
                        // neighbouring items are 22 px apart.
                        int inset = (int) (((HomeFragment)homeFragment).activity.getResources().getDisplayMetrics().density * 4.0f);
                        rect.left = inset;
                        rect.right = inset;
                        rect.bottom = inset;
                        rect.top = inset;
                        return;
                    }
                    return;
                }
                return;
            default:
                super.getItemOffsets(rect, view, recyclerView, state);
                return;
        }
    }

    @Override
    public void onDraw( Canvas canvas,RecyclerView recyclerView,RecyclerView.State state) {
        switch (kind) {
            // This runs on every onDraw of the list, before its children are drawn, so the task
            // must be cheap.
            case 1:
                ((FastScrollTask)owner).run();
                return;
            default:
                super.onDraw(canvas, recyclerView, state);
                return;
        }
    }
}
