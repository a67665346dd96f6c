/*
 * Holds a four-text row binding so an adapter can reach the row's views. Its container is the item
 * view.
 */
package app.trademark;

import app.binding.FourTextRowBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class TrademarkViewHolder extends RecyclerView.ViewHolder {
    public final FourTextRowBinding binding;

    public TrademarkViewHolder(FourTextRowBinding fourTextRowBinding) {
        super(fourTextRowBinding.container);
        this.binding = fourTextRowBinding;
    }
}
