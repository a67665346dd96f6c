/*
 * RecyclerView holder for a hot-list row; the constructor does not set its item binding, so that
 * stays null until assigned.
 */
package app.hotlist;

import app.cache.ActivityFunctionAddBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HotListViewHolder extends RecyclerView.ViewHolder {
    public ActivityFunctionAddBinding item;

    public HotListViewHolder(View view) {
        super(view);
    }
}
