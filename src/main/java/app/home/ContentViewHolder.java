/*
 * Keeps a row view with a CardItemBinding field that the constructor leaves null, to be assigned
 * by the creating code.
 */
package app.home;

import app.binding.CardItemBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ContentViewHolder extends RecyclerView.ViewHolder {
    public CardItemBinding binding;

    public ContentViewHolder(View view) {
        super(view);
    }
}
