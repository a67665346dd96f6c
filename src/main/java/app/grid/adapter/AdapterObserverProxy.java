/*
 * Six overrides each switch on kind. Kind 0 replays the same event on a MixedListAdapter. Kind 1
 * funnels every event into onChanged, which calls updateFragmentMaxLifecycle(true) on the target.
 * The other kinds call onDataChanged with no positions. Adding a kind means editing every
 * override.
 */
package app.grid.adapter;

import observer.DataChangeTarget;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter3.MixedListAdapter;

/**
 * Forwards adapter data change events to a target chosen by kind.
 */
public final class AdapterObserverProxy extends RecyclerView.AdapterDataObserver {
    /**
     * Decides which class the target is cast to in each callback.
     */
    public final int kind;
    public final Object target;

    public AdapterObserverProxy(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            case 0:
                ((MixedListAdapter) target).notifyDataSetChanged();
                break;
            case 1:
                ((androidx.viewpager2.adapter.b_2) target).updateFragmentMaxLifecycle(true);
                break;
            default:
                ((DataChangeTarget) target).onDataChanged();
                break;
        }
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        switch (kind) {
            case 0:
                ((MixedListAdapter) target).notifyItemRangeChanged(positionStart, itemCount);
                break;
            case 1:
                // For kind 1 every range event collapses into onChanged(), so positions and counts are
                // dropped.
                onChanged();
                break;
            default:
                ((DataChangeTarget) target).onDataChanged();
                break;
        }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        switch (kind) {
            case 1:
                onChanged();
                break;
            case 2:
                ((DataChangeTarget) target).onDataChanged();
                break;
            default:
                // The superclass's payload version calls the two-argument onItemRangeChanged
                // above. So kind 0 forwards the range without its payload, and kinds other than 0,
                // 1 and 2 still reach onDataChanged.
                super.onItemRangeChanged(positionStart, itemCount, payload);
                break;
        }
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        switch (kind) {
            case 0:
                ((MixedListAdapter) target).notifyItemRangeInserted(positionStart, itemCount);
                break;
            case 1:
                onChanged();
                break;
            default:
                ((DataChangeTarget) target).onDataChanged();
                break;
        }
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        switch (kind) {
            case 0:
                ((MixedListAdapter) target).notifyItemMoved(fromPosition, toPosition);
                break;
            case 1:
                onChanged();
                break;
            default:
                ((DataChangeTarget) target).onDataChanged();
                break;
        }
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        switch (kind) {
            case 0:
                ((MixedListAdapter) target).notifyItemRangeRemoved(positionStart, itemCount);
                break;
            case 1:
                onChanged();
                break;
            default:
                ((DataChangeTarget) target).onDataChanged();
                break;
        }
    }
}
