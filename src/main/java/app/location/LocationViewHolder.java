/*
 * Recycler row holder that keeps a row binding, whose container view becomes the holder's item
 * view.
 */
package app.location;

import app.binding.TitleRowBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class LocationViewHolder extends RecyclerView.ViewHolder {
    public final TitleRowBinding adapter;

    public LocationViewHolder(TitleRowBinding adapter) {
        super(adapter.container);
        this.adapter = adapter;
    }
}
