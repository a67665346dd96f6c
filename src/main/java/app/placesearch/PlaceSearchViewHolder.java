/*
 * Keeps a TextRowBinding with a RecyclerView row, using the binding's container view as the row's
 * item view.
 */
package app.placesearch;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextRowBinding;

public final class PlaceSearchViewHolder extends RecyclerView.ViewHolder {
    public final TextRowBinding binding;

    public PlaceSearchViewHolder(TextRowBinding textRowBinding) {
        super(textRowBinding.container);
        this.binding = textRowBinding;
    }
}
