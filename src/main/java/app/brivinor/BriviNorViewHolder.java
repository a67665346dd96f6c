/*
 * Row holder that keeps a BriviNorItemBinding and gives its root view to RecyclerView as the item
 * view.
 */
package app.brivinor;

import app.binding.BriviNorItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BriviNorViewHolder extends RecyclerView.ViewHolder {
    public final BriviNorItemBinding binding;

    public BriviNorViewHolder(BriviNorItemBinding briviNorItemBinding) {
        super(briviNorItemBinding.root);
        this.binding = briviNorItemBinding;
    }
}
