/*
 * Holds a two-text row binding for RecyclerView, passing its container view up as the item view.
 */
package app.listeners;

import app.binding.TwoTextRowBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final TwoTextRowBinding binding;

    public BindingViewHolder(TwoTextRowBinding binding) {
        super(binding.container);
        this.binding = binding;
    }
}
