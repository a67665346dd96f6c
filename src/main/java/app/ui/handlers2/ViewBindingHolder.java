/*
 * RecyclerView holder that uses the binding's root as its item view and keeps the binding for
 * later lookups.
 */
package app.ui.handlers2;

import app.binding.TripleTextBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewBindingHolder extends RecyclerView.ViewHolder {
    public final TripleTextBinding binding;

    public ViewBindingHolder(TripleTextBinding tripleTextBinding) {
        super(tripleTextBinding.root);
        this.binding = tripleTextBinding;
    }
}
