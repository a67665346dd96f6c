/*
 * Starts a drag when a finger goes down on a list row, using the ItemTouchHelper stored in the
 * adapter's extra field. Mode 0 drags an ImageItemViewHolder. Any other mode drags a
 * TaskInfoViewHolder and skips the drag when no helper is set.
 */
package app.qualarix;

import app.adapter2.MultiTypeAdapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.autoclick.TaskInfoViewHolder;

public final class RecyclerTouchListener implements View.OnTouchListener {
    public final int mode;
    public final RecyclerView.Adapter owner;
    public final RecyclerView.ViewHolder holder;

    public RecyclerTouchListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                // The owner must be a MultiTypeAdapter and the holder an ImageItemViewHolder, or a
                // ClassCastException is thrown.
                final MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) owner;
                multiTypeAdapter.getClass();
                // This acts only on the first touch. Mode 0 casts extra without checking it for
                // null.
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    ((ItemTouchHelper) multiTypeAdapter.extra).startDrag((ImageItemViewHolder) holder);
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            default:
                final MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) owner;
                multiTypeAdapter2.getClass();
                // For ACTION_DOWN, getAction and getActionMasked return the same value, because
                // the first pointer has index 0. This check therefore matches the one in mode 0.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ItemTouchHelper helper = (ItemTouchHelper) multiTypeAdapter2.extra;
                    if (helper != null) {
                        helper.startDrag((TaskInfoViewHolder) holder);
                    }
                }
                return false;
        }
    }
}
