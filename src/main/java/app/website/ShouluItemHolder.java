/*
 * RecyclerView holder that keeps the TitleRowBinding, whose container view serves as the item
 * view.
 */
package app.website;

import app.binding.TitleRowBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ShouluItemHolder extends RecyclerView.ViewHolder {
    public final TitleRowBinding binding;

    public ShouluItemHolder(TitleRowBinding binding) {
        super(binding.container);
        this.binding = binding;
    }
}
