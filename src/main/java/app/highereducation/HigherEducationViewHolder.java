/*
 * Keeps a row binding and passes its container view to RecyclerView as the item view, so each
 * row's fields stay reachable through binding.
 */
package app.highereducation;

import app.binding.TextRowBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class HigherEducationViewHolder extends RecyclerView.ViewHolder {
    public final TextRowBinding binding;

    public HigherEducationViewHolder(final TextRowBinding binding) {
        super(binding.container);
        this.binding = binding;
    }
}
