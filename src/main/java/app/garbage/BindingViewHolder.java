/*
 * RecyclerView row holder that keeps a TripleTextBinding, so an adapter can reach the row's views
 * without looking them up again.
 */
package app.garbage;

import app.binding.TripleTextBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final TripleTextBinding binding;
    public BindingViewHolder(TripleTextBinding tripleTextBinding) {
        super(tripleTextBinding.root);
        this.binding = tripleTextBinding;
    }
}
