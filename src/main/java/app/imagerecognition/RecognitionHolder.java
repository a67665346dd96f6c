/*
 * RecyclerView view holder that keeps a CardItemBinding and uses its cardView as the item view.
 */
package app.imagerecognition;

import app.binding.CardItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class RecognitionHolder extends RecyclerView.ViewHolder {
    public final CardItemBinding binding;

    public RecognitionHolder(CardItemBinding cardItemBinding) {
        super(cardItemBinding.cardView);
        this.binding = cardItemBinding;
    }
}
