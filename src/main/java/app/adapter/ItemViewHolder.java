/*
 * Holds one RecyclerView row's view; its binding field stays null until a caller assigns it.
 */
package app.adapter;

import app.binding.TrackSelectionHelper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public TrackSelectionHelper binding;

    public ItemViewHolder(View view) {
        super(view);
    }
}
