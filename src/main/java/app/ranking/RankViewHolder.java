/*
 * Row holder for ranking lists that keeps the four-text binding, rooted at its container view.
 */
package app.ranking;

import app.binding.FourTextRowBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class RankViewHolder extends RecyclerView.ViewHolder {
    public final FourTextRowBinding binding;

    public RankViewHolder(FourTextRowBinding binding) {
        super(binding.container);
        this.binding = binding;
    }
}
