/*
 * RecyclerView holder whose item view is the two-text row binding's container; the binding is kept
 * so callers reach its views.
 */
package app.tasks;

import app.binding.TwoTextRowBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class MeanSearchViewHolder extends RecyclerView.ViewHolder {
    public final TwoTextRowBinding binding;

    public MeanSearchViewHolder(TwoTextRowBinding twoTextRowBinding) {
        super(twoTextRowBinding.container);
        this.binding = twoTextRowBinding;
    }
}
