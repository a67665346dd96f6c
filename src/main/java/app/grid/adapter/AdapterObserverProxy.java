package app.grid.adapter;

import observer.DataChangeTarget;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter3.MixedListAdapter;

/**
 * Forwards adapter data change events to a target chosen by kind.
 */
public final class AdapterObserverProxy extends RecyclerView.AdapterDataObserver {
    /**
     * kind fixes target's runtime type: 0 means a MixedListAdapter, 1 the b_2 from
     * androidx.viewpager2.adapter, anything else a DataChangeTarget. A mismatch throws
     * ClassCastException on the first event.
     */
    public final int kind;
    public final Object target;

    public AdapterObserverProxy(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        // A DataChangeTarget has a single callback, so every event reaches it as onDataChanged
        // with no positions.
        switch (kind) {
            case 0:
                ((MixedListAdapter) target).notifyDataSetChanged();
                break;
            case 1:
                ((androidx.viewpager2.adapter.b_2) target).b(true);
                break;
            default:
                ((DataChangeTarget) target).onDataChanged();
                break;
        }
    }

    @Override
    public final void b(int positionStart, int itemCount) {
        switch (kind) {
            case 0:
                ((MixedListAdapter) target).notifyItemRangeChanged(positionStart, itemCount);
                break;
            case 1:
                // For kind 1 every range event collapses into a(), so positions and counts are
                // dropped.
                a();
                break;
            default:
                ((DataChangeTarget) target).onDataChanged();
                break;
        }
    }

    @Override
    public void c(int positionStart, int itemCount, Object payload) {
        // Unlike the other methods, only kind 2 reaches DataChangeTarget here; kind 0 and kinds
        // above 2 go to the superclass implementation instead of to target.
        switch (kind) {
            case 1:
                a();
                break;
            case 2:
                ((DataChangeTarget) target).onDataChanged();
                break;
            default:
                super.c(positionStart, itemCount, payload);
                break;
        }
    }

    @Override
    public final void d(int positionStart, int itemCount) {
        switch (kind) {
            case 0:
                ((MixedListAdapter) target).notifyItemRangeInserted(positionStart, itemCount);
                break;
            case 1:
                a();
                break;
            default:
                ((DataChangeTarget) target).onDataChanged();
                break;
        }
    }

    @Override
    public final void e(int fromPosition, int toPosition) {
        switch (kind) {
            case 0:
                ((MixedListAdapter) target).notifyItemMoved(fromPosition, toPosition);
                break;
            case 1:
                a();
                break;
            default:
                ((DataChangeTarget) target).onDataChanged();
                break;
        }
    }

    @Override
    public final void f(int positionStart, int itemCount) {
        switch (kind) {
            case 0:
                ((MixedListAdapter) target).notifyItemRangeRemoved(positionStart, itemCount);
                break;
            case 1:
                a();
                break;
            default:
                ((DataChangeTarget) target).onDataChanged();
                break;
        }
    }
}
