/*
 * Keeps a TripleTextBinding for one RecyclerView row, using the binding's root view as the row's
 * item view.
 */
package app.task3;

import app.binding.TripleTextBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class WordViewHolder extends RecyclerView.ViewHolder {
    public final TripleTextBinding binding;

    public WordViewHolder(TripleTextBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
