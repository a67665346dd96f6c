package app.hotlist;

import app.cache.ActivityFunctionAddBinding;

import android.view.View;

import androidx.recyclerview.widget.x0_2;

/**
 * View holder for a hot-list row.
 */
public final class HotListViewHolder extends x0_2 {
    /**
     * The constructor leaves this null; it must be set before the row is bound.
     */
    public ActivityFunctionAddBinding item;

    public HotListViewHolder(View view) {
        super(view);
    }
}
