/*
 * Row holder for calorie results that keeps the inflated three-text binding, rooted at its
 * container view.
 */
package app.calorie;

import app.binding.TextRowBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CalorieItemViewHolder extends RecyclerView.ViewHolder {
    public final TextRowBinding binding;

    public CalorieItemViewHolder(TextRowBinding binding) {
        super(binding.container);
        this.binding = binding;
    }
}
