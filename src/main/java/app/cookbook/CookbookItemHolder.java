/*
 * RecyclerView holder for one cookbook list row. It keeps the generated binding so the adapter can
 * reach the row's views, and it uses the binding's root as the item view.
 */
package app.cookbook;

import app.binding.CookbookItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CookbookItemHolder extends RecyclerView.ViewHolder {
    public final CookbookItemBinding binding;

    public CookbookItemHolder(CookbookItemBinding cookbookItemBinding) {
        super(cookbookItemBinding.root);
        this.binding = cookbookItemBinding;
    }
}
