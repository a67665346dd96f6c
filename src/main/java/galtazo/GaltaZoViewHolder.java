/*
 * RecyclerView holder using the title row binding's container as its item view and keeping the
 * binding for its child views.
 */
package galtazo;

import app.binding.TitleRowBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class GaltaZoViewHolder extends RecyclerView.ViewHolder {
    public final TitleRowBinding binding;

    public GaltaZoViewHolder(TitleRowBinding titleRowBinding) {
        super(titleRowBinding.container);
        this.binding = titleRowBinding;
    }
}
