/*
 * Row holder that keeps a BrireRioBinding and gives its root view to RecyclerView as the item
 * view.
 */
package app.brirerio;

import app.binding.BrireRioBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BrireRioItemViewHolder extends RecyclerView.ViewHolder {
    public final BrireRioBinding binding;

    public BrireRioItemViewHolder(BrireRioBinding brireRioBinding) {
        super(brireRioBinding.root);
        this.binding = brireRioBinding;
    }
}
