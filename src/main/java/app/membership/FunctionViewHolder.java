/*
 * Holds one tool row: the binding's root becomes the item view, and FunctionAdapter fills the
 * binding's icon, title and description.
 */
package app.membership;

import app.binding.CookbookItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class FunctionViewHolder extends RecyclerView.ViewHolder {
    public final CookbookItemBinding binding;

    public FunctionViewHolder(CookbookItemBinding CookbookItemBinding) {
        super(CookbookItemBinding.root);
        this.binding = CookbookItemBinding;
    }
}
