/*
 * RecyclerView holder that keeps the WeightItemBinding, whose root view serves as the item view.
 */
package app.website;

import app.binding.WeightItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class WeightItemHolder extends RecyclerView.ViewHolder {
    public final WeightItemBinding binding;

    public WeightItemHolder(WeightItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
