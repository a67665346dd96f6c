/*
 * Row holder whose item view is the container of a TitleRowBinding, with the binding kept for
 * filling in data.
 */
package app.brirerio;

import app.binding.TitleRowBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BrireRioResultViewHolder extends RecyclerView.ViewHolder {
    public final TitleRowBinding binding;

    public BrireRioResultViewHolder(TitleRowBinding titleRowBinding) {
        super(titleRowBinding.container);
        this.binding = titleRowBinding;
    }
}
